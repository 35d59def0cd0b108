/*
 * Runs as the doOnSubscribe hook of the game list request and hands the new Disposable to the
 * fragment's onGameListSubscribe. The progress view keeps showing at this point and is hidden only
 * by the result or error path.
 */
package com.bytedance.android.live.broadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class HideProgressConsumer implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SelectGameDialogFragment fragment;

    HideProgressConsumer(SelectGameDialogFragment selectGameDialogFragment) {
        this.fragment = selectGameDialogFragment;
    }

    @Override
    public final void accept(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2552).isSupported) {
            return;
        }
        this.fragment.onGameListSubscribe(disposable);
    }
}
