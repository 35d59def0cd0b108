/*
 * Creates ad view holders for the live feed from collaborators handed in at construction. create
 * gives the instance patch hook, then the static FeedViewHolderContext hook, a chance to supply
 * the holder. If neither does, it inflates the ad layout, reads an optional action callback from
 * args[0] and up to four PublishSubjects from args[1] to args[4], and passes them with the stored
 * collaborators to HotsoonLiveAdViewHolder. Absent or mistyped arguments become null, so callers
 * may pass fewer than five.
 */
package com.bytedance.android.livesdk.feed.viewholder;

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

public final class HotsoonLiveAdViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    private final DislikeHandler dislikePresenter;
    private final FeedRepositoryCore feedService;
    private final FeedData feedData;
    private final RoomHolder liveService;

    /**
     * Stores the four collaborators as given; the factory never checks them for null, so each
     * holder it builds gets exactly these objects.
     */
    public HotsoonLiveAdViewHolderFactory(DislikeHandler dislikePresenter, FeedRepositoryCore feedService, FeedData feedData, RoomHolder liveService) {
        this.dislikePresenter = dislikePresenter;
        this.feedService = feedService;
        this.feedData = feedData;
        this.liveService = liveService;
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28219);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            // This second hook is static (null target, true flag) and receives the stored
            // collaborators ahead of the call's own arguments.
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{dislikePresenter, feedService, feedData, liveService, container, args},
                    null, FeedViewHolderContext.patchRedirect, true, 28238);
            if (!ownerResult.isSupported) {
                View view = LayoutInflater.from(container.getContext()).inflate(2131693290, container, false);
                FeedActionCallback actionCallback;
                // Each slot is read on its own: args.length guards the index, and instanceof
                // rejects both other types and a null element, leaving the local null.
                if (args.length > 0 && args[0] instanceof AdapterDataSource) {
                    actionCallback = ((AdapterDataSource) args[0]).getFeedActionCallback();
                } else {
                    actionCallback = null;
                }
                PublishSubject subjectArg1;
                if (args.length > 1 && args[1] instanceof PublishSubject) {
                    subjectArg1 = (PublishSubject) args[1];
                } else {
                    subjectArg1 = null;
                }
                PublishSubject subjectArg2;
                if (args.length > 2 && args[2] instanceof PublishSubject) {
                    subjectArg2 = (PublishSubject) args[2];
                } else {
                    subjectArg2 = null;
                }
                PublishSubject subjectArg3;
                if (args.length > 3 && args[3] instanceof PublishSubject) {
                    subjectArg3 = (PublishSubject) args[3];
                } else {
                    subjectArg3 = null;
                }
                // Set to null up front instead of in an else branch; the result is the same, null
                // unless args[4] is a PublishSubject.
                PublishSubject subjectArg4 = null;
                if (args.length > 4 && args[4] instanceof PublishSubject) {
                    subjectArg4 = (PublishSubject) args[4];
                }
                // The subjects go in as args[1], args[4], args[2], args[3], not in array order;
                // for example a subject passed in args[4] becomes the eighth constructor argument,
                // right after the one from args[1].
                return new HotsoonLiveAdViewHolder(view, dislikePresenter, feedService, actionCallback, feedData, liveService,
                        subjectArg1, subjectArg4, subjectArg2, subjectArg3);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
