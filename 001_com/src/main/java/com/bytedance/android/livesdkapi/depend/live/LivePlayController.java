package com.bytedance.android.livesdkapi.depend.live;

/**
 * The room's player as the live service hands it out: the messages it tells its listeners
 * ({@code LiveSurfaceListener.onEvent}), the events that a room's preview player reacts to.
 */
public interface LivePlayController {
    enum PlayerMessage {
        DISPLAYED_PLAY, INTERACT_SEI, VIDEO_SIZE_CHANGED, MEDIA_ERROR, COMPLETE_PLAY
    }
}
