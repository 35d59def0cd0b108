package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

class ToolbarRedDotState {
    var enabled: Boolean = false
    var hasNewGame: Boolean = false
    var showDot: Boolean = false
    var isBlocked: Boolean = false

    var isRed: Boolean = false
    var isOnline: Boolean = false
    /** The room has goods (promotion events count them). */
    @JvmField
    var hasMiniAppCommerce: Boolean = false

    /** The anchor chose a mini app for the room (its chooser panel answered one). */
    var isSelected: Boolean = false
    /** The anchor's mini app state is set up: a click on the mini app button only tells its state. */
    var isInit: Boolean = false
    /** The mini app is to be loaded before it is opened. */
    var shouldPreload: Boolean = false

    /** The mini app card is live, so it can be taken off (the same flag as isOnline). */
    var isCardRemovable: Boolean
        get() = isOnline
        set(value) {
            isOnline = value
        }

    /** 1 when the room toolbar shows the mini app button: a mini app is chosen. */
    fun entryStatus(): Int = if (isSelected) 1 else 0

    /** 1 while the mini app card is live (onlineStatus). */
    fun cardStatus(): Int = onlineStatus

    /** In the more buttons panel: 1 shows the transform widget's button fully, else dimmed. */
    var moreButtonsStatus: Int = 0

    val onlineStatus: Int
        get() {
            return if (isOnline) {
                1
            } else {
                0
            }
        }

    /**
     * This is the inverse of onlineStatus, so it is 1 only when offline.
     */
    val displayStatus: Int
        get() {
            return if (onlineStatus == 0) {
                1
            } else {
                0
            }
        }

    /**
     * This is 1 only when enabled, offline and not locked. For example, enabled, offline, blocked
     * and with a new game gives 1.
     */
    val dotStatus: Int
        get() {
            return if (lockStatus == 0 && enabled) {
                if (isOnline) {
                    0
                } else {
                    1
                }
            } else {
                0
            }
        }

    /**
     * This needs all three: offline, not blocked and hasNewGame.
     */
    val lockStatus: Int
        get() {
            return if (!isOnline && !isBlocked && hasNewGame) {
                1
            } else {
                0
            }
        }

    // 0, 1 or 2
    val tipStatus: Int
        get() {
            return if (lockStatus == 0) {
                if (hasNewGame) {
                    return if (isBlocked && enabled) {
                        2
                    } else {
                        1
                    }
                } else {
                    0
                }
            } else {
                0
            }
        }

    // 0, 1 or 2
    val badgeStatus: Int
        get() {
            // This is 2 when enabled, dotStatus is 0 and isRed; 1 when the same holds without
            // isRed; otherwise 0.
            return if (enabled) {
                if (dotStatus == 0) {
                    if (isRed && enabled) return 2
                    1
                } else {
                    0
                }
            } else {
                0
            }
        }

    companion object
}
