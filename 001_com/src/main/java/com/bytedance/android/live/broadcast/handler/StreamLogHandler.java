package com.bytedance.android.live.broadcast.handler;

/**
 * Takes the streaming engine's log lines for a stream built with it
 * (StreamConfig.Builder.setLogHandler). The engine is a stand-in (see stubs/) that reports none.
 */
public class StreamLogHandler {
}
