package com.bytedance.android.live.browser.webview.fragment

import android.view.View
import android.view.WindowManager

/** A web dialog over the whole screen, closed by its close button ([onCloseClick]). */
class FullWebDialogFragment : WebDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun onCloseClick(v: View?) {
        dismissAllowingStateLoss()
    }
}
