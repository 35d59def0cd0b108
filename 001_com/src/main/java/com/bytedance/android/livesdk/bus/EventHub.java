package com.bytedance.android.livesdk.bus;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class EventHub extends com.bytedance.android.livesdk.bus.EventBus {
    private static final EventHub INSTANCE = new EventHub();

    public static EventHub getInstance() {
        return INSTANCE;
    }
}
