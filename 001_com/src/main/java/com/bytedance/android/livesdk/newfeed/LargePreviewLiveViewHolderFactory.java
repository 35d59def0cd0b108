/*
 * Creates LargePreviewLiveViewHolder instances for a RecyclerView feed. create inflates the item
 * layout into the parent and picks an optional data source and up to four PublishSubjects out of
 * the positional args. It combines them with the collaborators given at construction and with the
 * components' dislike handler and fragment. Two patch redirects are consulted first, and either
 * one can supply the holder instead.
 */
package com.bytedance.android.livesdk.newfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.newfeed.viewholder.LargePreviewLiveViewHolder;
import com.bytedance.android.livesdkapi.depend.live.LiveConfig;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class LargePreviewLiveViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect redirect;
    private final NewFeedLiveComponents components;
    private final FeedRepositoryCore feedConfig;
    private final FeedData feedRepository;
    private final RoomHolder feedSettings;
    private final LiveConfig liveConfig;

    /**
     * All five references are kept as given. components is dereferenced only inside create, so
     * later reassignment of its public dislikeManager or fragment fields is seen by holders built
     * afterwards.
     */
    public LargePreviewLiveViewHolderFactory(NewFeedLiveComponents newFeedLiveComponents, FeedRepositoryCore feedRepositoryCore, FeedData feedData, RoomHolder roomHolder, LiveConfig liveConfig) {
        this.components = newFeedLiveComponents;
        this.feedConfig = feedRepositoryCore;
        this.feedRepository = feedData;
        this.feedSettings = roomHolder;
        this.liveConfig = liveConfig;
    }

    @Override // com.bytedance.android.live.core.viewholder.ViewHolderFactory
    public final BaseViewHolder create(ViewGroup viewGroup, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Patch hook: when the class redirect reports isSupported, its result replaces the whole
        // body and nothing is inflated.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, args}, this, changeQuickRedirect, false, 35588);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            NewFeedLiveComponents components = this.components;
            FeedRepositoryCore feedConfig = this.feedConfig;
            FeedData feedRepository = this.feedRepository;
            RoomHolder feedSettings = this.feedSettings;
            LiveConfig liveConfig = this.liveConfig;
            ChangeQuickRedirect componentsRedirect = NewFeedLiveComponents.redirect;
            // A second hook, keyed to the components instance, can likewise supply the holder. The
            // default construction runs only when neither hook handles the call.
            PatchProxyResult componentsProxy = PatchProxy.proxy(new Object[]{feedConfig, feedRepository, feedSettings, liveConfig, viewGroup, args}, components, componentsRedirect, false, 35594);
            if (!componentsProxy.isSupported) {
                // attachToRoot is false because RecyclerView adds holder views itself; the parent
                // is still used to build the layout params.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693165, viewGroup, false);
                FeedActionCallback dataSource;
                // Arguments are read by position and type, so a short or mistyped array yields
                // null slots instead of an exception. For example, args of length 2 holding a data
                // source and one subject give dataSource and subject1, with subjects 2 to 4 null.
                if (args.length > 0 && args[0] instanceof AdapterDataSource) {
                    dataSource = ((AdapterDataSource) args[0]).getDataSource();
                } else {
                    dataSource = null;
                }
                PublishSubject subject1;
                if (args.length > 1 && args[1] instanceof PublishSubject) {
                    subject1 = (PublishSubject) args[1];
                } else {
                    subject1 = null;
                }
                PublishSubject subject2;
                if (args.length > 2 && args[2] instanceof PublishSubject) {
                    subject2 = (PublishSubject) args[2];
                } else {
                    subject2 = null;
                }
                PublishSubject subject3;
                if (args.length > 3 && args[3] instanceof PublishSubject) {
                    subject3 = (PublishSubject) args[3];
                } else {
                    subject3 = null;
                }
                PublishSubject subject4;
                if (args.length > 4 && args[4] instanceof PublishSubject) {
                    subject4 = (PublishSubject) args[4];
                } else {
                    subject4 = null;
                }
                // Subjects go to the holder in the order 1, 4, 2, 3, not in array order, so
                // args[4] fills the second subject parameter; keep this mapping when changing
                // either side. The fragment is passed for both of the final two parameters.
                return new LargePreviewLiveViewHolder(view, components.dislikeManager, feedConfig, dataSource, feedRepository, feedSettings,
                        subject1, subject4, subject2, subject3, liveConfig, components.fragment, components.fragment);
            }
            result = componentsProxy.result;
        }
        return (BaseViewHolder) result;
    }
}
