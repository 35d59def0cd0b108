/*
 * Success callback for RxJava subscriptions in the dialog package that drops any emitted value,
 * including null, after the patch hook check.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreDialogResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    static final Consumer INSTANCE = new IgnoreDialogResultConsumer();

    private IgnoreDialogResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The result is ignored; only the patch hook is consulted.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13507).isSupported) {
        }
    }
}
