/*
 * Shows short text messages as centred custom toasts and skips repeats of the same text within
 * 2500 ms. When notifications are disabled it can fall back to ToastDialog, and every toast goes
 * through ToastCompat for its API 25 handling.
 */
package com.bytedance.livesdk.uicomponent.toast

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.bytedance.android.livesdk.R
import androidx.core.app.NotificationManagerCompat
import com.ss.android.ugc.aweme.utils.ToastHelper

object ToastUtils {
    private var lastText: String? = null
    private var lastTimestamp: Long = 0
    var lastMessage: String? = null
    var displayTime: Long = 0

    fun show(context: Context?, msg: String, duration: Int, useDialog: Boolean) {
        if (context != null) {
            showToast(context, msg, duration, useDialog)
        }
    }

    /**
     * Before KitKat the check is not available, and notifications are assumed enabled.
     */
    fun areNotificationsEnabled2(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.areNotificationsEnabled()
        } else true
    }

    /** A toast in the middle with [icon] above [text]; an empty text shows the icon alone. */
    fun showToast(context: Context, text: String, icon: android.graphics.drawable.Drawable) {
        // Unlike the private overload, this path has no repeat filter and no notification check.
        val textView = TextView(ContextThemeWrapper(context, R.style.ToastMessage))
        textView.background = context.resources.getDrawable(R.drawable.popupwindow_container)
        textView.text = text
        // Bounds must be set explicitly because setCompoundDrawables uses them as given; here the
        // icon keeps its intrinsic size.
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        textView.setCompoundDrawables(null, icon, null, null)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = textView
        toast.duration = Toast.LENGTH_SHORT
        ToastCompat.showCompat(toast)
    }

    private fun showToast(context: Context, text: String, duration: Int, useDialog: Boolean) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        // Example: "A" at 0 ms shows, "A" at 1000 ms is dropped, "B" at 1000 ms shows, then "A" at
        // 1200 ms shows because the last text differs.
        if (text != lastText || System.currentTimeMillis() - lastTimestamp >= 2500) {
            lastText = text
            lastTimestamp = System.currentTimeMillis()
            val textView = TextView(ContextThemeWrapper(context, R.style.ToastMessage))
            textView.background = context.resources.getDrawable(R.drawable.popupwindow_container)
            textView.text = text
            if (areNotificationsEnabled2(context)) {
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.view = textView
                toast.duration = duration
                ToastCompat.showCompat(toast)
            } else if (useDialog) {
                // With notifications off and useDialog false, nothing is shown. LENGTH_LONG maps
                // to 3500 ms and any other duration to 2000 ms.
                ToastDialog(context, textView, if (duration == Toast.LENGTH_LONG) ToastDialog.longDuration else ToastDialog.shortDuration).show()
            }
        }
    }

    object ToastCompat {
        fun showCompat(toast: Toast) {
            // Only on API 25 is the toast handed to ToastHelper before showing.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastHelper.wrapToastHandler(toast)
            }

            toast.show()
        }
    }
}
