package com.bytedance.android.livesdkapi.depend.live;

/**
 * The live service's settings for the feed's room previews ({@code LinkRouter.getLiveConfig}):
 * the preview player that the feed's large cards play in.
 */
public interface LiveConfig extends LivePlayer {
}
