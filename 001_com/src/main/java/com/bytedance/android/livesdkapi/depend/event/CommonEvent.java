package com.bytedance.android.livesdkapi.depend.event;

/** An event of a given type, with its data, that the host or the SDK posts on the event bus for the room. */
public class CommonEvent {
    public final int type;
    public final Object data;

    public CommonEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
