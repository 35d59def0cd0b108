package com.bytedance.android.livesdk.bus;

import io.reactivex.Observable;

/** The live SDK's event bus under another name: the same bus as {@link com.bytedance.android.livesdk.bus.EventBus}. */
public class EventCenter extends com.bytedance.android.livesdk.bus.EventBus {
    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public <T> Observable<T> subscribe(Class<T> type) {
        return register(type);
    }
}
