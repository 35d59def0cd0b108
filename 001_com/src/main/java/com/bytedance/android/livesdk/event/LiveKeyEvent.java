package com.bytedance.android.livesdk.event;

import android.view.KeyEvent;

/** A key the room's screen caught (the volume keys), posted on the event bus for the widgets. */
public class LiveKeyEvent {
    public final int type;
    public final int keyCode;
    public final KeyEvent keyEvent;

    public LiveKeyEvent(int type, int keyCode, KeyEvent keyEvent) {
        this.type = type;
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }
}
