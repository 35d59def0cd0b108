/*
 * A shared, stateless RxJava filter that lets a daily rank item pass only when its user field is
 * set, so entries without a user are dropped.
 */
package com.bytedance.android.livesdk.rank.view;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonNullDataPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate INSTANCE =
            new NonNullDataPredicate();

    private NonNullDataPredicate() {
    }

    @Override
    public boolean test(final Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 37500);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast assumes the stream carries only DailyRankItem values; anything else throws
        // ClassCastException.
        return ((DailyRankItem) object).user != null;
    }
}
