package com.bytedance.android.livesdk.feed.tab.channels

/**
 * Plain-tab variant of TabConfig. The keys match DefaultChannelKeys without the channel suffix.
 */
class TabChannelKeys : TabConfig {
    override val title: String get() = "tabs"
    override val url: String get() = "extra"
}
