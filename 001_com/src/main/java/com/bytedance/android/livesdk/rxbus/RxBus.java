package com.bytedance.android.livesdk.rxbus;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class RxBus extends com.bytedance.android.livesdk.bus.EventBus {
    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getInstance() {
        return INSTANCE;
    }
}
