/*
 * An RxJava Function4 that reorders items of type 6 so successive ones fall alternately on even
 * and odd indexes, but only when the callback url carries style=5. It walks the existing items
 * first, swapping each misplaced type-6 item with its neighbour. The parity reached there carries
 * into the new list, whose positions count on from the existing size. feedItems is reordered in
 * place, and the new list is returned.
 */
package com.bytedance.android.livesdk.feed;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function4;

import java.util.Collections;
import java.util.List;

public final class InterleaveFeedFunction implements Function4 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<FeedItem> interleaveFeed(final FeedActionCallback callback, final List<FeedItem> feedItems, final Integer integer, final List<FeedItem> list) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback, feedItems, integer, list}, this, changeQuickRedirect, false, 27486);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // With no callback or an empty url, the new list is returned unchanged.
        if (callback == null || TextUtils.isEmpty(callback.url)) {
            return list;
        }
        // True when the next type-6 item belongs at an even index.
        boolean leftSlot;
        String queryParameter = null;
        if (!TextUtils.isEmpty(callback.url)) {
            try {
                // A url that fails to parse leaves the parameter null, which the next check treats
                // as a style other than 5.
                queryParameter = Uri.parse(callback.url).getQueryParameter("style");
            } catch (Exception ignored) {
            }
        }
        if (!"5".equals(queryParameter)) {
            return list;
        }
        if (!CollectionUtils.isEmpty(feedItems)) {
            leftSlot = true;
            for (int i = 0; i < feedItems.size(); i++) {
                // Example: [A, B6, C, D6]. B6 at odd index 1, with leftSlot true, swaps to 0,
                // giving [B6, A, C, D6], and leftSlot flips to false. D6 at odd index 3 then
                // stays.
                if (feedItems.get(i).type == 6) {
                    if (i % 2 == 1) {
                        if (leftSlot) {
                            Collections.swap(feedItems, i, i - 1);
                        }
                    } else if (!leftSlot) {
                        Collections.swap(feedItems, i, i - 1);
                    }
                    leftSlot = !leftSlot;
                }
            }
        } else {
            leftSlot = true;
        }
        if (!CollectionUtils.isEmpty(list)) {
            int offset;
            if (CollectionUtils.isEmpty(feedItems)) {
                offset = 0;
            } else {
                // New items' positions continue from the end of feedItems, so parity is judged on
                // offset + index.
                offset = feedItems.size();
            }
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).type == 6) {
                    if ((offset + index) % 2 == 1) {
                        if (leftSlot) {
                            if (index != 0 || index >= list.size() + 1) {
                                Collections.swap(list, index, index - 1);
                            } else if (list.size() > 1) {
                                Collections.swap(list, index, index + 1);
                                index++;
                            }
                        }
                    } else if (!leftSlot) {
                        if (index != 0) {
                            Collections.swap(list, index, index - 1);
                        } else if (list.size() > 1) {
                            Collections.swap(list, index, index + 1);
                            index++;
                        }
                    }
                    leftSlot = !leftSlot;
                }
            }
        }
        return list;
    }

    @Override
    public final Object apply(Object t1, Object t2, Object t3, Object t4) throws Exception {
        return interleaveFeed((FeedActionCallback) t1, (List<FeedItem>) t2, (Integer) t3, (List<FeedItem>) t4);
    }
}
