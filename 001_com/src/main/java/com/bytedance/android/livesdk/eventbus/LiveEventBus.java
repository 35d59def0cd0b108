package com.bytedance.android.livesdk.eventbus;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class LiveEventBus extends com.bytedance.android.livesdk.bus.EventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();

    public static LiveEventBus getInstance() {
        return INSTANCE;
    }
}
