package com.bytedance.android.live.broadcast.handler;

/**
 * Takes the streaming engine's monitor figures (bitrate, frame rate) for a stream built with it
 * (StreamConfig.Builder.setMonitorHandler). The engine is a stand-in (see stubs/) that reports none.
 */
public class StreamMonitorHandler {
}
