package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;
import android.os.Bundle;

/**
 * The extras a room is entered with from a list: the caller's, with the room's place in the list,
 * how and where from it was entered, the list's kind and whether the room's stream keeps playing.
 */
public final class LiveEnterBundle {
    private LiveEnterBundle() {
    }

    public static Bundle build(Context context, int position, String enterMethod, String enterFrom, int listType,
            boolean keepPlaying, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putInt("live.intent.extra.POSITION", position);
        bundle.putString("enter_method", enterMethod);
        if (!bundle.containsKey("enter_from")) {
            bundle.putString("enter_from", enterFrom);
        }
        bundle.putInt("live.intent.extra.LIST_TYPE", listType);
        bundle.putBoolean("live.intent.extra.KEEP_PLAYING", keepPlaying);
        return bundle;
    }
}
