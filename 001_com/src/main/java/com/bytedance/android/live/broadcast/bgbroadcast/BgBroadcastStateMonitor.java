package com.bytedance.android.live.broadcast.bgbroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the game broadcast's stream, as the screen that runs it sets it (STATE_LIVE while the
 * game screen is up, STATE_STOPPED once it ends), told to who follows it (the background service).
 */
public final class BgBroadcastStateMonitor {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_LIVE = 1;

    public interface Listener {
        void onStateChanged(int state);
    }

    private static final List<Listener> listeners = new ArrayList<>();
    private static int state = STATE_STOPPED;

    private BgBroadcastStateMonitor() {
    }

    public static void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static int getState() {
        return state;
    }

    /** Sets the state; a change is told to each listener. */
    public static void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(newState);
        }
    }
}
