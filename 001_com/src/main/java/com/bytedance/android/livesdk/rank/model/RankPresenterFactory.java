/*
 * Maps a rank type to a presenter: 17 and 30 each get a new DailyRankPresenter, and any other
 * value gets null, so callers must check for null.
 */
package com.bytedance.android.livesdk.rank.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankPresenterFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static DailyRankPresenter createPresenter(int rankType) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A static patch check may return a presenter of its own first.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(rankType)}, null, changeQuickRedirect, true, 37114);
        if (proxy.isSupported) {
            return (DailyRankPresenter) proxy.result;
        }
        switch (rankType) {
            case 17:
            case 30:
                return new DailyRankPresenter();
            default:
                return null;
        }
    }
}
