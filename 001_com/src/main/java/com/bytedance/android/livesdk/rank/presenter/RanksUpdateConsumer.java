/*
 * Success callback for RankListPresenter's filtering subscription. It replaces the presenter's
 * response.data.ranks with the filtered list it receives, so the later steps of handleMsg see only
 * items that have a user.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RanksUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RankListPresenter presenter;

    RanksUpdateConsumer(RankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 37142).isSupported) {
            this.presenter.response.data.ranks = (List) obj;
        }
    }
}
