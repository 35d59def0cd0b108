/*
 * Builds a full-screen confirmation dialog from a fixed layout. Its title, subtitle, message,
 * confirm button and divider are exposed as public fields, so callers can set text and click
 * handling after construction.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmDialog(context: Context) : Dialog(context, R.style.ttlive_dialog_alert_fullscreen_no_exit_animation) {
    @JvmField
    var titleText: TextView? = null
    @JvmField
    var subtitleText: TextView? = null
    @JvmField
    var messageText: TextView? = null
    @JvmField
    var confirmButton: Button? = null
    @JvmField
    var divider: View? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    init {
        setContentView(R.layout.layout_dialog_confirm)
        setCanceledOnTouchOutside(false)
        // The layout and the outside-tap block are applied in every case. Only the view lookups
        // are skipped when the proxy reports the call as handled, and then every field stays null.
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21498).isSupported) {
            titleText = findViewById<View>(R.id.tv_secondary_title) as TextView
            subtitleText = findViewById<View>(R.id.tv_tertiary_title) as TextView
            messageText = findViewById<View>(R.id.tv_description) as TextView
            confirmButton = findViewById<View>(R.id.btn_confirm) as Button
            divider = findViewById(R.id.horizontal_divider)
        }
    }
}
