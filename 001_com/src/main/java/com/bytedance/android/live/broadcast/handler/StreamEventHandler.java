package com.bytedance.android.live.broadcast.handler;

/**
 * Takes the streaming engine's events (started, stopped, reconnecting) for a stream built with it
 * (StreamConfig.Builder.setEventHandler). The engine is a stand-in (see stubs/) that reports none.
 */
public class StreamEventHandler {
}
