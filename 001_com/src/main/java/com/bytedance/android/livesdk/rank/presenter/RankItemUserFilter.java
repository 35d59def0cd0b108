/*
 * RxJava Predicate that keeps only DailyRankItem entries that are non-null and carry a user.
 * RankListPresenter applies its INSTANCE to the response ranks before it builds any rows.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class RankItemUserFilter implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    static final Predicate INSTANCE = new RankItemUserFilter();

    private RankItemUserFilter() {
    }

    public final boolean test(Object obj) {
        // A supported PatchProxy result replaces the test outcome entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 37141);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast is unchecked, so an element of another type throws ClassCastException.
        DailyRankItem item = (DailyRankItem) obj;
        return item != null && item.user != null;
    }
}
