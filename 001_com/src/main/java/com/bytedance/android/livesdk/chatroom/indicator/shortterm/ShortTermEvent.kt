package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.graphics.Rect

/** What happened to an icon of the short-term indicator bar (ShortTermIndicatorManager.events). */
sealed class ShortTermEvent(@JvmField val icon: ShortTermIcon) {
    /** The icon's entry animation starts; it will end at finalPositionOnScreen. */
    class InsertionStartedEvent(icon: ShortTermIcon, @JvmField val finalPositionOnScreen: Rect) : ShortTermEvent(icon)

    /** The icon's view was added to the bar. */
    class AddedEvent(icon: ShortTermIcon) : ShortTermEvent(icon)
}
