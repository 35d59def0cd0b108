package com.bytedance.android.live.liveinteract.api.model.event

import com.bytedance.android.live.liveinteract.api.BasePkTaskWidget

/**
 * Event carrying a pk task widget to load.
 */
data class LoadPkTaskWidgetEvent(val widget: BasePkTaskWidget?)
