package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Declares only the type; it has no members.
 */
class ShortTermPatchHolder {
    companion object {
        /** Places an icon's view at (left, top) of its layout through its margins. */
        @JvmStatic
        fun bindMargin(view: View, left: Int, top: Int) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = left
            params.topMargin = top
            view.layoutParams = params
        }
    }
}
