/*
 * Routes an Rx error to the owning SelectGameDialogFragment, whose showError hides the progress
 * view, hands the throwable to ErrorHelper and shows a toast. The PatchProxy check runs first, and
 * when it reports isSupported the fragment is not called.
 */
package com.bytedance.android.live.broadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SelectGameDialogFragment fragment;

    ErrorToastConsumer(SelectGameDialogFragment selectGameDialogFragment) {
        this.fragment = selectGameDialogFragment;
    }

    @Override
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 2554).isSupported) {
            return;
        }
        this.fragment.showError(th);
    }
}
