/*
 * Predicate that keeps feed items whose inner item has a given mix id, comparing the two with
 * CacheKeyUtils.isSameKey. The id is fixed at construction, and test casts each input to FeedItem,
 * so a value of any other type fails the cast.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.functions.Predicate;
import com.bytedance.android.live.core.utils.CacheKeyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedItemMixIdFilter implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String mixId;

    FeedItemMixIdFilter(String mixId) {
        this.mixId = mixId;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matched;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28252);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String str = this.mixId;
        FeedItem feedItem = (FeedItem) obj;
        // Inlined static mix id check of FeedRepository
        PatchProxyResult repositoryResult = PatchProxy.proxy(new Object[]{str, feedItem}, null, FeedRepository.changeQuickRedirect, true, 28278);
        if (repositoryResult.isSupported) {
            return ((Boolean) repositoryResult.result).booleanValue();
        }
        // A null feed item, or one whose item is null, never matches, so test returns false
        // instead of throwing.
        if (feedItem == null || feedItem.item == null) {
            return false;
        }
        if (CacheKeyUtils.isSameKey(feedItem.item.getMixId(), str)) {
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }
}
