/*
 * Consumer that updates the FeedState's nextCursor from a Pair's first element and its nextToken
 * from the second element.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 非空时更新FeedState的nextCursor和nextToken
 */
public final class PairFieldsConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository.FeedState state;

    PairFieldsConsumer(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35728).isSupported) {
            return;
        }
        NewFeedRepository.FeedState feedState = this.state;
        Pair pair = (Pair) obj;
        // Each field is written only when its element is non-null, so a null keeps the earlier
        // cursor or token; e.g., a pair of "c2" and null changes only nextCursor.
        if (pair.first != null) {
            feedState.nextCursor = (String) pair.first;
        }
        if (pair.second != null) {
            feedState.nextToken = (String) pair.second;
        }
    }
}
