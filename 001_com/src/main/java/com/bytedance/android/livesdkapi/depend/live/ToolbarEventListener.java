package com.bytedance.android.livesdkapi.depend.live;

/**
 * Where a room was entered from, as an {@link EnterRoomRecorder} is told.
 */
public interface ToolbarEventListener {
    /** A feed card. */
    String FEED = "feed";
    /** A feed card whose room's stream was previewing. */
    String FEED_WITH_PREVIEW = "feed_with_preview";
}
