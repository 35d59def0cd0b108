package com.bytedance.android.livesdk.popup

import android.content.Context

/**
 * A popup of the live SDK's screens, told which part of the screen ([PopupPosition]) it belongs to.
 */
class LiveCenterPopup private constructor(val position: PopupPosition) : PopupBase<LiveCenterPopup>() {
    companion object {
        @JvmStatic
        fun create(context: Context?, position: PopupPosition): LiveCenterPopup =
            LiveCenterPopup(position).setContext(context)
    }
}
