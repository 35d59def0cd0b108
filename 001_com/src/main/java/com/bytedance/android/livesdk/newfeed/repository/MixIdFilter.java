/*
 * ItemFilter that matches a FeedItem whose inner item has a mix id equal to the one given at
 * construction, as judged by CacheKeyUtils.isSameKey.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.filter.ItemFilter;
import com.bytedance.android.live.core.utils.CacheKeyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 按mixId匹配FeedItem
 */
public final class MixIdFilter implements ItemFilter {
    public static ChangeQuickRedirect patchRedirect;
    private final String mixId;

    MixIdFilter(String str) {
        this.mixId = str;
    }

    @Override
    public final boolean matches(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Two proxy checks run in turn: first for this filter, then one with no target that uses
        // NewFeedRepository's patchRedirect. Either check can supply the Boolean result in place
        // of the comparison.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35727);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            String mixId = this.mixId;
            FeedItem feedItem = (FeedItem) obj;
            ChangeQuickRedirect repositoryRedirect = NewFeedRepository.patchRedirect;
            PatchProxyResult repositoryProxy = PatchProxy.proxy(new Object[]{mixId, feedItem}, null, repositoryRedirect, true, 35752);
            if (!repositoryProxy.isSupported) {
                // A null FeedItem or a null item never matches. For an item that is present,
                // isSameKey alone decides how the two mix ids compare, nulls included.
                return feedItem != null && feedItem.item != null && CacheKeyUtils.isSameKey(feedItem.item.getMixId(), mixId);
            }
            result = repositoryProxy.result;
        }
        return (Boolean) result;
    }
}
