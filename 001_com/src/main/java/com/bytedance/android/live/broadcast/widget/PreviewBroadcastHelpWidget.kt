package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommonQuestionBehavior
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The start-live help tool: a tap opens the anchors' common questions page (as the toolbar's help does). */
@ToolAreaItem(name = "BROADCAST_HELP", priority = 950, type = 63)
class PreviewBroadcastHelpWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_help)
        val help = CommonQuestionBehavior(context)
        contentView.setOnClickListener { help.onClick(it) }
    }
}
