package com.bytedance.android.livesdk.event;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class EventBus extends com.bytedance.android.livesdk.bus.EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }
}
