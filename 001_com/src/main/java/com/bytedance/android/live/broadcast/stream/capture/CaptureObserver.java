/*
 * An empty type; CaptureController keeps an instance in its public sink field.
 */
package com.bytedance.android.live.broadcast.stream.capture;

public interface CaptureObserver {
}
