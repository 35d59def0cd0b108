/*
 * Factory for small-style live cards in the drawer feed. It holds the dislike handler, repository,
 * feed data and room holder from construction. It passes them, with the context's feed config and
 * its extraParams, into each DrawerSmallLiveViewHolder. create checks its own redirect hook and
 * then one on the DrawerFeedContext instance. Only when both decline does it inflate the small
 * card layout and read optional slots from objArr: index 0 as an AdapterDataSource for the action
 * callback, and indexes 1 to 4 as PublishSubjects.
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
import com.bytedance.android.livesdk.feed.drawerfeed.viewholder.DrawerSmallLiveViewHolder;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

public final class DrawerSmallLiveViewHolderCreator implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the shared drawer context. Its feedConfig is read on each create call, so holders
     * created after a config change see the new config.
     */
    private final DrawerFeedContext context;
    private final DislikeHandler dislikeHelper;
    private final FeedRepositoryCore feedHelper;
    private final FeedData feedManager;
    private final RoomHolder liveRoomManager;

    DrawerSmallLiveViewHolderCreator(DrawerFeedContext drawerFeedContext, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore, FeedData feedData, RoomHolder roomHolder) {
        this.context = drawerFeedContext;
        this.dislikeHelper = dislikeHandler;
        this.feedHelper = feedRepositoryCore;
        this.feedManager = feedData;
        this.liveRoomManager = roomHolder;
    }

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, objArr}, this, changeQuickRedirect2, false, 27773);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            DrawerFeedContext drawerFeedContext = this.context;
            DislikeHandler dislikeHandler = this.dislikeHelper;
            FeedRepositoryCore feedRepositoryCore = this.feedHelper;
            FeedData feedData = this.feedManager;
            RoomHolder roomHolder = this.liveRoomManager;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedContext.changeQuickRedirect;
            // Unlike the hook in the banner and tab creators, this one passes the context as the
            // target, with the static flag set to false.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{dislikeHandler, feedRepositoryCore, feedData, roomHolder, viewGroup, objArr}, drawerFeedContext, changeQuickRedirect3, false, 27789);
            if (!proxy2.isSupported) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693162, viewGroup, false);
                int length = objArr.length;
                // The map stays null unless the context has a feed config, in which case that
                // config's extraParams map is passed.
                Map map = null;
                // optional arguments: data source, then up to four subjects
                FeedActionCallback actionCallback;
                // Only the action callback is taken from the data source. The banner listener is
                // not read for this card.
                if (length > 0 && objArr[0] instanceof AdapterDataSource) {
                    actionCallback = ((AdapterDataSource) objArr[0]).getActionCallback();
                } else {
                    actionCallback = null;
                }
                PublishSubject subject1;
                // Every slot is guarded by a length check, so an empty objArr gives null for the
                // callback and all four subjects.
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
                PublishSubject subject4;
                if (objArr.length > 4 && objArr[4] instanceof PublishSubject) {
                    subject4 = (PublishSubject) objArr[4];
                } else {
                    subject4 = null;
                }
                // A null feedConfig gives a null map here and a null config argument below.
                if (drawerFeedContext.feedConfig != null) {
                    map = drawerFeedContext.feedConfig.extraParams;
                }
                // The subjects go in the order 1, 4, 2, 3, not by index. For example, objArr[4]
                // becomes the constructor's eighth argument and objArr[2] the ninth. The parent
                // ViewGroup is passed as well.
                return new DrawerSmallLiveViewHolder(view, dislikeHandler, feedRepositoryCore, actionCallback, feedData, roomHolder, subject1, subject4, subject2, subject3,
                        viewGroup, map, drawerFeedContext.feedConfig);
            }
            result = proxy2.result;
        }
        return (BaseViewHolder) result;
    }
}
