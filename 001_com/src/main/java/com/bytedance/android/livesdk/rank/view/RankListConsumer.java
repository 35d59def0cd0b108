/*
 * Stores each list of daily rank items that an RxJava stream emits into the rank dialog's tab
 * state. Each new list replaces the previous one rather than being appended to it.
 */
package com.bytedance.android.livesdk.rank.view;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RankListConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankDialog presenter;

    RankListConsumer(RankDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 37501).isSupported) {
            return;
        }
        // The unchecked cast assumes the stream emits List<DailyRankItem>.
        presenter.tabState.items = ((List<DailyRankItem>) object);
    }
}
