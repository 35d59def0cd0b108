package com.bytedance.android.livesdk.feed.api;

import com.bytedance.android.live.core.ToolbarEventListener;

/**
 * Adds no members; it only gives the type ToolbarEventListener.
 */
public final class FeedServiceModule implements ToolbarEventListener {
}
