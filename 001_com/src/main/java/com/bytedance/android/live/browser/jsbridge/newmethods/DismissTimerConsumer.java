/*
 * Connects the RxJava timer that ProgressDialogMethod starts back to that method: when the timer
 * emits, accept passes the emitted Long to dismissOnTimeout, which closes the dialog.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DismissTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor, so each consumer stays tied to the ProgressDialogMethod that
     * created its timer.
     */
    private final ProgressDialogMethod method;

    DismissTimerConsumer(ProgressDialogMethod progressDialogMethod) {
        this.method = progressDialogMethod;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 5962).isSupported) {
            this.method.dismissOnTimeout((Long) obj);
        }
    }
}
