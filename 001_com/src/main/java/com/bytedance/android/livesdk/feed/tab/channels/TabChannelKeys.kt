/*
 * Supplies fixed key strings through the TabConfig title and url accessors.
 */
package com.bytedance.android.livesdk.feed.tab.channels

class TabChannelKeys : TabConfig {
    override fun getTitle(): String = "tabs"
    override fun getUrl(): String = "extra"
}
