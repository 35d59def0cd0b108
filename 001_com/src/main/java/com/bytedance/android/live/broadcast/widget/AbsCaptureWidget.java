/*
 * Base widget for capture screens. It holds the AudioConfig given at construction and a started
 * flag that onCreate sets. onDestroy clears the flag through reset(), so a subclass that overrides
 * reset() takes part in teardown.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 视频捕获Widget的基类.
 */
public abstract class AbsCaptureWidget extends LiveWidget {
    public static ChangeQuickRedirect changeRedirect;
    protected AudioConfig captureConfig;
    protected boolean started;

    public AbsCaptureWidget(AudioConfig audioConfig) {
        this.captureConfig = audioConfig;
    }

    /**
     * reset
     */
    public void reset() {
        this.started = false;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4321).isSupported) {
            return;
        }
        super.onCreate();
        if (!this.started) {
            this.started = true;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4322).isSupported) {
            return;
        }
        super.onDestroy();
        // reset() runs only if onCreate set started, so a widget destroyed before being created
        // skips it.
        if (this.started) {
            this.reset();
        }
    }
}
