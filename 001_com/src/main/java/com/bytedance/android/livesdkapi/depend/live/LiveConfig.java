package com.bytedance.android.livesdkapi.depend.live;

/**
 * The live service's settings for the feed's room previews ({@code LinkRouter.getLiveConfig}).
 */
public interface LiveConfig {
}
