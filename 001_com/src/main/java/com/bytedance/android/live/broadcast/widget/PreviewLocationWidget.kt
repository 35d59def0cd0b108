package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live tool for the broadcast's place: a tap opens the host's place dialog, and once it
 * closes the place chosen there (IHostBusiness.getLivePoiName) shows on the tool.
 */
@ToolAreaItem(name = "LOCATION", priority = 500, type = 15)
open class PreviewLocationWidget : LiveWidget() {
    open val labelRes: Int get() = R.string.ttlive_preview_tool_location

    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val label = contentView.findViewById<TextView>(R.id.preview_tool_label)
        label.setText(labelRes)
        contentView.setOnClickListener {
            val business = HostServiceProvider.getInstance().hostBusiness() ?: return@setOnClickListener
            business.showManagePoiDialog(context, true, business.livePoiId?.toLongOrNull() ?: 0L) {
                val name = business.livePoiName
                if (name.isNullOrEmpty()) label.setText(labelRes) else label.text = name
            }
        }
    }
}
