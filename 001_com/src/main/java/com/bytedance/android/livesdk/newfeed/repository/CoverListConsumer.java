/*
 * Receives a Pair whose first element is a list of FeedItem and gathers the cover model of each
 * item that is IPlayable with a non-null video model and cover model. It then pushes the gathered
 * list to the FeedState's coverSubject. PatchProxy can take the call over, first for this consumer
 * and then for the FeedState.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.media.IPlayable;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集可播放条目的封面并发给coverSubject
 */
public final class CoverListConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * FeedState whose coverSubject receives the result; it is set once in the constructor.
     */
    private final NewFeedRepository.FeedState state;

    CoverListConsumer(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35736).isSupported) {
            return;
        }
        NewFeedRepository.FeedState feedState = this.state;
        Pair pair = (Pair) obj;
        ChangeQuickRedirect changeQuickRedirect2 = NewFeedRepository.FeedState.patchRedirect;
        // Returns without emitting when the pair is null or Lists.isEmpty reports its first
        // element empty. A list holding only items without covers still emits, but as an empty
        // list.
        if (PatchProxy.proxy(new Object[]{pair}, feedState, changeQuickRedirect2, false, 35750).isSupported || pair == null || Lists.isEmpty((List) pair.first)) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (FeedItem feedItem : (List<FeedItem>) pair.first) {
            // Skips an item when it is null, its item is null or not IPlayable, or its video model
            // or cover model is null; e.g., three items where only the second has a cover give a
            // one-element list.
            if (!(feedItem == null || feedItem.item == null || !(feedItem.item instanceof IPlayable) || ((IPlayable) feedItem.item).getVideoModel() == null || ((IPlayable) feedItem.item).getVideoModel().getCoverModel() == null)) {
                arrayList.add(((IPlayable) feedItem.item).getVideoModel().getCoverModel());
            }
        }
        // Emits a new list on every accepted call, in the order of the input list.
        feedState.coverSubject.onNext(arrayList);
    }
}
