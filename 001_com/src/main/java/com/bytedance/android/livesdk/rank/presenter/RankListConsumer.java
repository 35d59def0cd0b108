/*
 * Receives the filtered rank list and stores it in the presenter's kept response, replacing the
 * ranks it arrived with.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RankListConsumer implements Consumer<List<DailyRankItem>> {
    public static ChangeQuickRedirect patchRedirect;
    private final PeriodRankPresenter presenter;

    RankListConsumer(PeriodRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<DailyRankItem> t) {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 37189).isSupported) {
            return;
        }
        // Requires response and its data to be set. handleMsg only subscribes after checking that
        // data is non-null.
        presenter.response.data.ranks = t;
    }
}
