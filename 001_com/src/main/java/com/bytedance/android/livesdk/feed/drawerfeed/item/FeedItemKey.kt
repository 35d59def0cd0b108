/*
 * Wraps a feed id as a key for feed items.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.item

class FeedItemKey(@JvmField val feedId: Long)
