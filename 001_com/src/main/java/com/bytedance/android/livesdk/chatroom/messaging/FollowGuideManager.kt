package com.bytedance.android.livesdk.chatroom.messaging

/**
 * Keeps the follow guide from showing over a dialog: a page that opens a dialog (the goods list)
 * sets a barrier under its key, and the guide is blocked while any barrier's dialog still shows.
 */
object FollowGuideManager {

    /** Tells whether the dialog behind a barrier is gone. */
    interface DialogVisibilityListener {
        fun isDismissed(): Boolean
    }

    private val barriers = LinkedHashMap<String, DialogVisibilityListener>()

    /** Sets (or replaces) the barrier under [key]. */
    @JvmStatic
    @Synchronized
    fun setFollowGuideBarrier(key: String, listener: DialogVisibilityListener) {
        barriers[key] = listener
    }

    /** True while a barrier's dialog still shows; barriers whose dialog is gone are dropped. */
    @JvmStatic
    @Synchronized
    fun isBlocked(): Boolean {
        barriers.values.removeAll { it.isDismissed() }
        return barriers.isNotEmpty()
    }
}
