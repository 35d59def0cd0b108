/*
 * A single shared RxJava error consumer that logs a Throwable to the live log under the start-live
 * preview tag. Either of two patch redirect checks can take over the call first: one on this
 * class, then one on the fragment's inner class.
 */
package com.bytedance.android.live.broadcast.preview;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {

    public static ChangeQuickRedirect redirect;

    /**
     * This is the only instance, because the constructor is private.
     */
    static final Consumer INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect patchRedirect = redirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 3617).isSupported) {
            return;
        }
        // The cast is unchecked, so the stream feeding this consumer must deliver only Throwables;
        // any other value throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect patchRedirect2 = StartLivePreviewFragmentV2$1.redirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect2, true, 3620).isSupported) {
            LiveLogger.error("StartLivePreviewFragment", throwable);
        }
    }
}
