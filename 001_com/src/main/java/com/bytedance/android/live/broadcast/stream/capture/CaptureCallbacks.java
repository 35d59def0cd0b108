/*
 * Holds the StatusListener type, which receives status and error reports as a code, an extra value
 * and a message.
 */
package com.bytedance.android.live.broadcast.stream.capture;

public final class CaptureCallbacks {

    public interface StatusListener {
        void onStatus(int code, int extra, String message);

        void onError(int code, int extra, String message);
    }

}
