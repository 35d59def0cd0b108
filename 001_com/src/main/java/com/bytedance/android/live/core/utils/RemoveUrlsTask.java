/*
 * Removes a captured list of URLs from an ImageUrlCache's list while holding that cache's lock,
 * the same monitor that containsCachedUrl reads under.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class RemoveUrlsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageUrlCache cache;
    final List urls;

    RemoveUrlsTask(ImageUrlCache imageUrlCache, List list) {
        this.cache = imageUrlCache;
        this.urls = list;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7938).isSupported) {
            return;
        }
        synchronized (this.cache.lock) {
            // removeAll drops every occurrence of each listed URL, so duplicates in the cache all
            // go. urls must be non-null.
            this.cache.cachedUrls.removeAll(this.urls);
        }
    }
}
