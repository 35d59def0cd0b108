package com.bytedance.android.livesdkapi.callback;

/** Listens to a websocket that the host connects for the SDK ({@code IHostBusiness.connectWebsocket}). */
public interface WebSocketListener {
}
