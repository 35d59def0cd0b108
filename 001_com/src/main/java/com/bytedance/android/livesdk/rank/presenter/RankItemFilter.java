/*
 * Predicate that keeps a rank item only when both the item and its user are non-null;
 * PeriodRankPresenter runs the rank list through it before rendering.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class RankItemFilter implements Predicate<DailyRankItem> {
    public static ChangeQuickRedirect patchRedirect;
    private final PeriodRankPresenter presenter;

    RankItemFilter(PeriodRankPresenter presenter) {
        this.presenter = presenter;
    }

    public final boolean test(DailyRankItem t) {
        // Two patch hooks are tried in turn, this class's then the presenter's. The first that
        // reports isSupported supplies the boolean; otherwise the null checks decide.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 37188);
        if (!result.isSupported) {
            result = PatchProxy.proxy(new Object[]{t}, presenter, PeriodRankPresenter.patchRedirect, false, 37193);
            if (!result.isSupported) {
                return t != null && t.user != null;
            }
        }
        return (Boolean) result.result;
    }
}
