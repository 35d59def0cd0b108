package com.bytedance.android.livesdk.event;

import android.view.KeyEvent;

/** A key the room's screen caught (the volume keys), posted on the event bus for the widgets. */
public class LiveKeyEvent {
    /** The key action (0: down). */
    public final int action;
    public final int keyCode;
    public final KeyEvent keyEvent;

    public LiveKeyEvent(int action, int keyCode, KeyEvent keyEvent) {
        this.action = action;
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }
}
