package com.bytedance.android.live.broadcast.stream.marker;

/**
 * 流标记接口.
 */
public interface StreamMarker {
}
