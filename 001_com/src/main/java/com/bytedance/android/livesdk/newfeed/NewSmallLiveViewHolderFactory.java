/*
 * Creates NewSmallLiveViewHolder instances. create inflates the small item layout into the parent
 * and takes an optional data source and up to four PublishSubjects from the positional args. It
 * passes them with the dislike handler, repositories and room holder given at construction, plus
 * the fragment read from the components object. The class redirect and an instance hook on the
 * components object are checked first and can supply the holder.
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
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.newfeed.viewholder.NewSmallLiveViewHolder;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class NewSmallLiveViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect redirect;
    private final NewFeedLiveComponents components;
    private final DislikeHandler dislikeHandler;
    private final FeedRepositoryCore feedConfig;
    private final FeedData feedRepository;
    private final RoomHolder feedSettings;

    /**
     * Unlike the large preview factory, this one has the dislike handler injected rather than
     * reading components.dislikeManager, and it keeps no LiveConfig.
     */
    public NewSmallLiveViewHolderFactory(NewFeedLiveComponents newFeedLiveComponents, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore, FeedData feedData, RoomHolder roomHolder) {
        this.components = newFeedLiveComponents;
        this.dislikeHandler = dislikeHandler;
        this.feedConfig = feedRepositoryCore;
        this.feedRepository = feedData;
        this.feedSettings = roomHolder;
    }

    @Override // com.bytedance.android.live.core.viewholder.ViewHolderFactory
    public final BaseViewHolder create(ViewGroup viewGroup, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, args}, this, changeQuickRedirect, false, 35589);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            NewFeedLiveComponents components = this.components;
            DislikeHandler dislikeHandler = this.dislikeHandler;
            FeedRepositoryCore feedConfig = this.feedConfig;
            FeedData feedRepository = this.feedRepository;
            RoomHolder feedSettings = this.feedSettings;
            ChangeQuickRedirect componentsRedirect = NewFeedLiveComponents.redirect;
            // This hook uses the components object as receiver with the static flag false. When
            // either hook reports isSupported, its result is cast and returned without inflating.
            PatchProxyResult componentsProxy = PatchProxy.proxy(new Object[]{dislikeHandler, feedConfig, feedRepository, feedSettings, viewGroup, args}, components, componentsRedirect, false, 35599);
            if (!componentsProxy.isSupported) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693164, viewGroup, false);
                FeedActionCallback dataSource;
                // A missing or mistyped args[0] gives a null data source instead of failing. Each
                // subject slot likewise falls back to null when its index is beyond the array or
                // holds another type.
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
                // Subjects are handed over as 1, 4, 2, 3, so args[4] fills the holder's second
                // subject parameter. The large preview factory uses the same order, so changing
                // one side alone would swap the streams. components.fragment is read on each call.
                return new NewSmallLiveViewHolder(view, dislikeHandler, feedConfig, dataSource, feedRepository, feedSettings,
                        subject1, subject4, subject2, subject3, components.fragment);
            }
            result = componentsProxy.result;
        }
        return (BaseViewHolder) result;
    }
}
