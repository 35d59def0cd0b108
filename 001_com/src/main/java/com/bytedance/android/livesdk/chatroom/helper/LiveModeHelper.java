package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

/** What a room's live mode allows. */
public final class LiveModeHelper {
    private LiveModeHelper() {
    }

    /** The transform widget lies over the picture, so voice-only rooms have none. */
    public static boolean isTransformWidgetSupported(LiveMode mode) {
        return mode != null && mode != LiveMode.AUDIO && mode != LiveMode.VOICE_LIVE;
    }
}
