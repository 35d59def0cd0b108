package com.bytedance.android.livesdkapi.message;

/**
 * How the room's messages are fetched now: over the long connection (WebSocket) or by polling
 * (HTTP). The room screen sets it when it starts its messages; one listener (the debug panel) is
 * told of each switch.
 */
public final class MessageFetchStrategyManager {
    private static final MessageFetchStrategyManager INSTANCE = new MessageFetchStrategyManager();

    private volatile boolean webSocket = true;
    private volatile StrategyListener strategyListener;

    public interface StrategyListener {
        void onSwitchToWs();

        void onSwitchToHttp();
    }

    public static MessageFetchStrategyManager getInstance() {
        return INSTANCE;
    }

    public boolean isWebSocket() {
        return webSocket;
    }

    /** The listener told of each switch; null for none. */
    public void setStrategyListener(StrategyListener listener) {
        strategyListener = listener;
    }

    /** Fetches over WebSocket (true) or HTTP from now on; the listener hears of a change. */
    public void switchStrategy(boolean toWebSocket) {
        if (webSocket == toWebSocket) {
            return;
        }
        webSocket = toWebSocket;
        StrategyListener listener = strategyListener;
        if (listener == null) {
            return;
        }
        if (toWebSocket) {
            listener.onSwitchToWs();
        } else {
            listener.onSwitchToHttp();
        }
    }
}
