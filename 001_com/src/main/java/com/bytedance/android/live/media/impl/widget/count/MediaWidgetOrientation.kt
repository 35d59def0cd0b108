package com.bytedance.android.live.media.impl.widget.count

import android.content.res.Configuration
import com.bytedance.ies.sdk.widgets.Widget

/** Whether the widget's screen is upright (not landscape), as the media widgets style themselves by. */
internal val Widget.isScreenPortrait: Boolean
    get() = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
