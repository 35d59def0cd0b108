/*
 * Shows a notice dialog for a mini-app card whose text puts the card's title in double quotes
 * between two string resources, with a button that only dismisses it.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo

class LotteryNoticeDialog(context: Context, message: MiniAppCardInfo) : Dialog(context, 2131494114) {
    /**
     * Inflated without a parent; setContentView in init attaches it to the dialog.
     */
    private val contentView = LayoutInflater.from(this.context).inflate(2131693021, null)
    private val descText = contentView.findViewById<TextView>(R.id.desc_text)
    private val closeButton = contentView.findViewById<TextView>(R.id.close_button)
    private val prefixText = context.getString(2131571884)
    private val suffixText = context.getString(2131571886)

    init {
        setContentView(contentView)

        closeButton.setOnClickListener {
            dismiss()
        }

        // For a title X the text reads prefix, then "X", then suffix; a null title is appended as
        // the text "null".
        descText.text = StringBuilder()
                .append(prefixText)
                .append('"')
                .append(message.title)
                .append('"')
                .append(suffixText)
                .toString()
    }
}
