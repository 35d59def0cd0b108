/*
 * Error handler for the ProgressDialogMethod timer subscription; it holds no state and passes any
 * Throwable it receives to ProgressDialogMethod.logError.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The consumer has no state, so one shared instance is enough, and the private constructor
     * keeps it the only one.
     */
    static final Consumer instance = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 5963).isSupported) {
            ProgressDialogMethod.logError((Throwable) obj);
        }
    }
}
