package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem

/** The place tool of the earlier layout: the same dialog, listed under its own name. */
@ToolAreaItem(name = "LOCATION_V0", priority = 500, type = 15)
class PreviewLocationWidgetV0 : PreviewLocationWidget()
