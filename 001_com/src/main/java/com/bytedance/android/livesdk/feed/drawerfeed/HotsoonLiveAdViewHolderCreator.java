/*
 * Factory for the ad-style live card holder in the drawer feed. It captures the dislike handler,
 * repository, feed data and room holder at construction and hands them to each
 * HotsoonLiveAdViewHolder. create checks its own redirect hook, then DrawerFeedContext's static
 * hook. Only when neither is supported does it inflate the ad card layout and read objArr by
 * position: index 0 as an AdapterDataSource for the action callback, and indexes 1 to 4 as
 * PublishSubjects. It takes no context or feed config, unlike the small and large creators.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.live.HotsoonLiveAdViewHolder;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class HotsoonLiveAdViewHolderCreator implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are final and shared by every holder this factory creates.
     */
    private final DislikeHandler dislikeHelper;
    private final FeedRepositoryCore feedHelper;
    private final FeedData feedManager;
    private final RoomHolder liveRoomManager;

    HotsoonLiveAdViewHolderCreator(DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore, FeedData feedData, RoomHolder roomHolder) {
        this.dislikeHelper = dislikeHandler;
        this.feedHelper = feedRepositoryCore;
        this.feedManager = feedData;
        this.liveRoomManager = roomHolder;
    }

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, objArr}, this, changeQuickRedirect2, false, 27775);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            DislikeHandler dislikeHandler = this.dislikeHelper;
            FeedRepositoryCore feedRepositoryCore = this.feedHelper;
            FeedData feedData = this.feedManager;
            RoomHolder roomHolder = this.liveRoomManager;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedContext.changeQuickRedirect;
            // This null default is reused for the fourth subject when the array is too short or
            // slot 4 holds another type.
            PublishSubject subject = null;
            // This is a static hook with a null target and the static flag set to true. Its
            // argument array mirrors the fields, followed by the create arguments.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{dislikeHandler, feedRepositoryCore, feedData, roomHolder, viewGroup, objArr}, null, changeQuickRedirect3, true, 27784);
            if (!proxy2.isSupported) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693290, viewGroup, false);
                // optional arguments: data source, then up to four subjects
                FeedActionCallback actionCallback;
                // Each slot is guarded by a length check, so an empty objArr gives null for every
                // optional input.
                if (objArr.length > 0 && objArr[0] instanceof AdapterDataSource) {
                    actionCallback = ((AdapterDataSource) objArr[0]).getActionCallback();
                } else {
                    actionCallback = null;
                }
                PublishSubject subject1;
                if (objArr.length > 1 && objArr[1] instanceof PublishSubject) {
                    subject1 = (PublishSubject) objArr[1];
                } else {
                    subject1 = null;
                }
                PublishSubject subject2;
                if (objArr.length > 2 && objArr[2] instanceof PublishSubject) {
                    subject2 = (PublishSubject) objArr[2];
                } else {
                    subject2 = null;
                }
                PublishSubject subject3;
                if (objArr.length > 3 && objArr[3] instanceof PublishSubject) {
                    subject3 = (PublishSubject) objArr[3];
                } else {
                    subject3 = null;
                }
                // This gives the same outcome as the other slots' if/else, written as a default
                // followed by an overwrite. For example, an array of length 4 keeps null.
                PublishSubject subject4 = subject;
                if (objArr.length > 4) {
                    subject4 = subject;
                    if (objArr[4] instanceof PublishSubject) {
                        subject4 = (PublishSubject) objArr[4];
                    }
                }
                // The subjects are passed in the order 1, 4, 2, 3, matching the small and large
                // creators. Neither a feed config nor the parent ViewGroup goes to this holder.
                return new HotsoonLiveAdViewHolder(view, dislikeHandler, feedRepositoryCore, actionCallback, feedData, roomHolder, subject1, subject4, subject2, subject3);
            }
            result = proxy2.result;
        }
        return (BaseViewHolder) result;
    }
}
