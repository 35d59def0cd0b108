package com.bytedance.android.livesdk.chatroom.enter;

import android.os.Bundle;

/** The enter arguments of a room to open, taken from the extras that the room was entered with. */
public final class EnterArgsHelper {
    private EnterArgsHelper() {
    }

    /** A copy of the extras (the room id, its anchor, orientation and enter log fields); null without extras. */
    public static Bundle fromBundle(Bundle extras) {
        return extras == null ? null : new Bundle(extras);
    }
}
