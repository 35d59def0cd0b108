package com.bytedance.android.livesdk.events;

/** The SDK's event bus under the name the chat layout helpers post through (the one bus, {@link EventBus}). */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }
}
