/*
 * Shows a view as a centred dialog that takes no input and dismisses itself after duration
 * milliseconds. The dismissal timer is armed in show just before the dialog appears.
 */
package com.bytedance.livesdk.uicomponent.toast

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bytedance.android.livesdk.R

class ToastDialog(context: Context, view: View, private val duration: Int) {
    private val dialog: Dialog
    private val handler: Handler

    private val dismissTask = Runnable {
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    init {
        // Handler() binds to the constructing thread's Looper, so the dismissal runs on that
        // thread.
        handler = Handler()
        dialog = Dialog(context, R.style.ToastDialog)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            // These flags let touches and focus pass to the window behind, much like a toast.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            window.setLayout(-2, -2)
            window.setGravity(Gravity.CENTER)
        }
    }

    fun show() {
        handler.postDelayed(dismissTask, duration.toLong())
        dialog.show()
    }

    companion object {
        var shortDuration = 2000
        var longDuration = 3500
    }
}
