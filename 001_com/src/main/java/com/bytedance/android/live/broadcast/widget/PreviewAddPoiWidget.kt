package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem

/** The start-live tool that adds a place (a point of interest) to the broadcast: the place dialog. */
@ToolAreaItem(name = "ADD_POI", priority = 550, type = 15)
class PreviewAddPoiWidget : PreviewLocationWidget() {
    override val labelRes: Int get() = R.string.ttlive_preview_tool_add_poi
}
