package com.bytedance.android.livesdk.bus;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class MessageBus extends com.bytedance.android.livesdk.bus.EventBus {
    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getDefault() {
        return INSTANCE;
    }
}
