/*
 * A shared LiveEventListener that overrides no methods; the private constructor leaves NOOP as its
 * only instance.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.livesdkapi.request.LiveEventListener;

public final class NoopLiveEventListener implements LiveEventListener {
    static final LiveEventListener NOOP = new NoopLiveEventListener();

    private NoopLiveEventListener() {
    }
}
