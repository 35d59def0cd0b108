package com.bytedance.android.livesdkapi.depend.model.interaction;

/**
 * The start-live manager (IBroadcastService.startLiveManager): who hears that a broadcast starts or
 * stops.
 */
public interface BurstInfo {
    interface StartListener {
        void onStartLive();
    }

    interface StopListener {
        void onStopLive();
    }

    void addStartListener(StartListener listener);

    void removeStartListener(StartListener listener);

    void addStopListener(StopListener listener);

    void removeStopListener(StopListener listener);

    void notifyStartListeners();

    void notifyStopListeners();
}
