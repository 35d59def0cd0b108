package com.bytedance.android.livesdkapi.depend.event;

import android.os.Bundle;

/** What the room being watched tells its host page (its room, how it was entered), on the event bus. */
public class LivePlayEvent {
    public final Bundle data;

    public LivePlayEvent(Bundle data) {
        this.data = data;
    }
}
