/*
 * Supplies fixed key strings through the TabConfig title and url accessors.
 */
package com.bytedance.android.livesdk.feed.tab.channels

class DefaultChannelKeys : TabConfig {
    override fun getTitle(): String = "tabs_channel"
    override fun getUrl(): String = "extra_channel"
}
