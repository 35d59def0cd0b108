/*
 * Creates the large live-room cards of the feed. It keeps a FeedViewHolderContext alongside its
 * collaborators. create tries the instance patch hook, then the context's hook bound to that
 * context object. Otherwise it inflates the card layout, pulls an optional action callback and up
 * to four PublishSubjects from args, and builds a LargeLiveViewHolder that also receives the
 * context's fragment; any argument that is absent or of the wrong type becomes null.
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
import com.bytedance.android.livesdk.feed.live.LargeLiveViewHolder;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class LargeLiveViewHolderFactory implements ViewHolderFactory {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Serves both as the target of the second patch hook and as the source of the fragment; it
     * must be non-null on the default path, which reads owner.fragment.
     */
    private final FeedViewHolderContext owner;
    private final DislikeHandler dislikePresenter;
    private final FeedRepositoryCore feedService;
    private final FeedData feedData;
    private final RoomHolder liveService;

    /**
     * The collaborators arrive separately even though the owner has fields of the same types;
     * create uses the ones passed here, which need not match the owner's.
     */
    public LargeLiveViewHolderFactory(FeedViewHolderContext owner, DislikeHandler dislikePresenter, FeedRepositoryCore feedService, FeedData feedData, RoomHolder liveService) {
        this.owner = owner;
        this.dislikePresenter = dislikePresenter;
        this.feedService = feedService;
        this.feedData = feedData;
        this.liveService = liveService;
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28216);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            // Here the hook is bound to owner with the flag false, unlike the static form used by
            // the HorFollow, Hotsoon ad, banner, gap, rank and tab factories.
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{dislikePresenter, feedService, feedData, liveService, container, args},
                    owner, FeedViewHolderContext.patchRedirect, false, 28227);
            if (!ownerResult.isSupported) {
                View view = LayoutInflater.from(container.getContext()).inflate(2131693291, container, false);
                FeedActionCallback actionCallback;
                // Only an AdapterDataSource in args[0] supplies the callback; with no arguments at
                // all the card gets null.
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
                PublishSubject subjectArg4;
                if (args.length > 4 && args[4] instanceof PublishSubject) {
                    subjectArg4 = (PublishSubject) args[4];
                } else {
                    subjectArg4 = null;
                }
                // Subjects go in the order args[1], args[4], args[2], args[3]. owner.fragment is
                // read at this moment, so the holder gets whatever fragment the owner holds when
                // the card is created.
                return new LargeLiveViewHolder(view, dislikePresenter, feedService, actionCallback, feedData, liveService,
                        subjectArg1, subjectArg4, subjectArg2, subjectArg3, owner.fragment);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
