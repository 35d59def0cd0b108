package com.bytedance.android.livesdkapi;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells those who follow a broadcast that its room ended (ended elsewhere than on the broadcast
 * screen: by the server, another device, the host).
 */
public final class LiveFinishNotifier {
    public interface Listener {
        void onLiveFinished();
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private LiveFinishNotifier() {
    }

    public static void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyLiveFinished() {
        for (Listener listener : listeners) {
            listener.onLiveFinished();
        }
    }
}
