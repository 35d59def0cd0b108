/*
 * Recorder listener that drives an AudioConfig loading indicator: onPrepare shows it, and onError
 * or onStopped hide it. Each callback acts only when audioConfig is non-null and the enabled flag
 * given at construction is true; otherwise nothing happens. Callbacks not overridden here fall
 * back to EmptyRecordListener.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.broadcast.api.audio.AudioConfig;
import com.bytedance.android.livesdk.recorder.EmptyRecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$4 extends EmptyRecordListener {
    public static ChangeQuickRedirect quickRedirect;
    final AudioConfig audioConfig;
    final boolean enabled;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$4(final AbsInteractionFragment fragment, final AudioConfig audioConfig, final boolean enabled) {
        this.fragment = fragment;
        this.audioConfig = audioConfig;
        this.enabled = enabled;
    }
    
    @Override
    public final void onError(final int n, final Exception ex) {
        if (!PatchProxy.proxy(new Object[] { n, ex }, this, AbsInteractionFragment$4.quickRedirect, false, 21170).isSupported) {
            // The error code and exception are ignored. Any error hides the indicator, so the one
            // shown in onPrepare does not stay visible.
            if (this.audioConfig != null && this.enabled) {
                this.audioConfig.hideLoading();
            }
        }
    }
    
    @Override
    public final void onPrepare() {
        if (!PatchProxy.proxy(new Object[0], this, AbsInteractionFragment$4.quickRedirect, false, 21172).isSupported) {
            if (this.audioConfig != null && this.enabled) {
                this.audioConfig.showLoading();
            }
        }
    }
    
    @Override
    public final void onStopped(final String s) {
        if (!PatchProxy.proxy(new Object[] { s }, this, AbsInteractionFragment$4.quickRedirect, false, 21171).isSupported) {
            // Stopping also hides the indicator, so each show in onPrepare is matched by a hide
            // whether recording stops or fails.
            if (this.audioConfig != null && this.enabled) {
                this.audioConfig.hideLoading();
            }
        }
    }
}
