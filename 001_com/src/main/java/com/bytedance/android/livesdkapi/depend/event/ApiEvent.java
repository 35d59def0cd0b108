package com.bytedance.android.livesdkapi.depend.event;

/** A call of the host's API into the open room (its name and data), posted on the event bus. */
public class ApiEvent {
    public final String action;
    public final Object data;

    public ApiEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
