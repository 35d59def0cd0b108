package com.bytedance.android.livesdk.bus;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class LiveBus extends com.bytedance.android.livesdk.bus.EventBus {
    private static final LiveBus INSTANCE = new LiveBus();

    public static LiveBus getInstance() {
        return INSTANCE;
    }
}
