package com.bytedance.android.livesdk.feed.tab.channels

/**
 * Channel variant of TabConfig. Same shape as TabChannelKeys, but with channel-specific keys.
 */
class DefaultChannelKeys : TabConfig {
    override val title: String get() = "tabs_channel"
    override val url: String get() = "extra_channel"
}
