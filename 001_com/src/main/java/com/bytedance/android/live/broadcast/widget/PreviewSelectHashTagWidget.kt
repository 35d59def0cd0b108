/*
 * Lets the anchor pick a topic through the host's hashtag selector. The widget keeps the last
 * picked MessageInfo in hashTag and adds it to the next request, so the selector opens on the
 * current choice.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback
import com.bytedance.android.livehostapi.business.depend.message.MessageBundle
import com.bytedance.android.livehostapi.business.depend.message.MessageInfo
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live tool that picks the broadcast's topic: a tap opens the host's hashtag list with the
 * topic picked so far, and the topic picked there shows on the tool.
 */
@ToolAreaItem(name = "HASHTAG", priority = 300, type = 15)
class PreviewSelectHashTagWidget : LiveWidget() {
    /**
     * Null until the first pick; only onSelect sets it, and nothing here clears it.
     */
    var hashTag: MessageInfo? = null

    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val label = contentView.findViewById<TextView>(R.id.preview_tool_label)
        label.setText(R.string.ttlive_preview_tool_hashtag)
        contentView.setOnClickListener {
            // The bundle is labelled start_live, and the previous pick is attached only when one
            // exists.
            val bundle = MessageBundle.Builder().withLabel("start_live").apply { hashTag?.let { withInfo(it) } }.build()
            // With no business service from the host the tap does nothing, and show and dismiss
            // events are ignored.
            HostServiceProvider.getInstance().hostBusiness()?.selectHashTag(context, bundle, object : SelectHashTagCallback {
                override fun onShow() {}

                override fun onDismiss() {}

                override fun onSelect(messageInfo: MessageInfo) {
                    hashTag = messageInfo
                    // The label shows the topic value with a leading #, in place of the default
                    // text.
                    label.text = "#" + messageInfo.value
                }
            })
        }
    }
}
