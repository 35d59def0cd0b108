package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.contract

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View as AndroidView
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * The audio talk's bottom sheet (AudioTalkDialogFragment): a page with its own top bar over its
 * content, shown as a dialog of the page's height at the screen's bottom.
 */
class AudioTalkDialogContract {

    abstract class View : DialogFragment() {
        /** The sheet the page is shown in; its pages close it. */
        val mDialog: Dialog?
            get() = dialog

        /** The sheet's height in dp. */
        abstract fun getDialogHeight(): Float

        abstract fun getTitle(): String

        /** The bar shown above the page's content. */
        abstract fun getTopBar(): ViewGroup

        override fun onViewCreated(view: AndroidView, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            (view as? ViewGroup)?.addView(getTopBar(), 0)
        }

        override fun onStart() {
            super.onStart()
            dialog?.window?.run {
                val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogHeight(), resources.displayMetrics)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, height.toInt())
                setGravity(Gravity.BOTTOM)
            }
        }
    }
}
