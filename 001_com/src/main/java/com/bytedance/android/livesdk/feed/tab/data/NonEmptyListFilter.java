/*
 * Second mapping step of the remote fetch in observeItems. It saves the list to the local store
 * and passes it on only when saveTabs reports success.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.List;

public final class NonEmptyListFilter implements Function {
    public static ChangeQuickRedirect changeRedirect;
    private final FeedRepository repository;

    @Override
    public final Object apply(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28343);
        if (result.isSupported) {
            return result.result;
        }
        FeedRepository feedRepository = this.repository;
        List list = (List) obj;
        ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{list}, feedRepository, changeQuickRedirect2, false, 28354);
        if (result2.isSupported) {
            return (List) result2.result;
        } else if (feedRepository.localStore.saveTabs(list)) {
            return list;
        } else {
            return null;
        }
    }

    NonEmptyListFilter(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }
}
