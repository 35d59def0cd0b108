/*
 * RxJava Consumer that does nothing with its argument once the PatchProxy check declines;
 * RankListPresenter passes the shared INSTANCE as the error callback of its rank-filtering
 * subscription.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 37143).isSupported) {
            // Errors are ignored.
        }
    }
}
