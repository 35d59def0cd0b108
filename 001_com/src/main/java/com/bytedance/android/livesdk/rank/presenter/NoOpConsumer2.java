/*
 * Provides one shared Consumer that ignores whatever it gets; PeriodRankPresenter passes it as the
 * error callback when filtering its rank list.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2<T> implements Consumer<T> {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer<Object> noOpConsumer = new NoOpConsumer2();

    @Override
    public final void accept(T t) {
        PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 37190);
    }

    private NoOpConsumer2() {
    }
}
