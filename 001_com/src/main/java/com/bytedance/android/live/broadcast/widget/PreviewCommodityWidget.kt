package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The start-live tool for selling in the broadcast: a tap asks the host for the anchor's shop access. */
@ToolAreaItem(name = "COMMODITY", priority = 750, type = 15)
class PreviewCommodityWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_commodity)
        contentView.setOnClickListener {
            HostServiceProvider.getInstance().hostBusiness()?.requestForShoppingAccess(context, "live_take_page")
        }
    }
}
