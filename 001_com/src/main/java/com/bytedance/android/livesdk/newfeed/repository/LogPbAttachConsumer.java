/*
 * Stateless singleton consumer that takes a Pair of a FeedItem list and a FeedExtra. It copies the
 * extra's log_pb, as a string, into the logPb field of each item in the list.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 把返回信息里的log_pb写入每个FeedItem
 */
public final class LogPbAttachConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer instance = new LogPbAttachConsumer();

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35735).isSupported) {
            return;
        }
        Pair pair = (Pair) obj;
        ChangeQuickRedirect changeQuickRedirect2 = NewFeedRepository.FeedState.patchRedirect;
        // The proxy here is called with no target object. Null pairs and lists that Lists.isEmpty
        // reports empty are ignored.
        if (PatchProxy.proxy(new Object[]{pair}, null, changeQuickRedirect2, true, 35748).isSupported || pair == null || Lists.isEmpty((List) pair.first)) {
            return;
        }
        for (FeedItem feedItem : (List<FeedItem>) pair.first) {
            // getLogPb is checked for each item; when it is null, the item's existing logPb is
            // left as it was rather than cleared.
            if (((FeedExtra) pair.second).getLogPb() != null) {
                feedItem.logPb = ((FeedExtra) pair.second).getLogPb().toString();
            }
        }
    }

    private LogPbAttachConsumer() {
    }
}
