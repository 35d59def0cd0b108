package com.bytedance.android.livesdkapi.depend.live;

/**
 * The live service's player that previews a room's stream on a feed card: whether it plays a
 * preview now, and which stream.
 */
public interface LivePlayer {
    boolean isPreviewing();

    String getPreviewUrl();
}
