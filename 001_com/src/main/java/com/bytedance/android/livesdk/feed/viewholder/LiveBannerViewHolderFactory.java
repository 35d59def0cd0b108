/*
 * Builds the live banner row. After both patch hooks decline, create inflates the banner layout
 * and takes the action callback and banner swipe listener together from an AdapterDataSource in
 * args[0]. It reads PublishSubjects from args[2] to args[4] and hands them, with the tracker given
 * at construction, to LiveBannerViewHolder. args[1] is never read on this path.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.live.LiveBannerViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class LiveBannerViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed unchanged to each holder this factory builds; the constructor accepts any
     * FeedTracker, FeedViewHolderContextTracker among them.
     */
    private final FeedTracker listener;

    public LiveBannerViewHolderFactory(FeedTracker listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28220);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            // The static hook also receives the stored tracker ahead of the call's own arguments.
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{listener, container, args}, null,
                    FeedViewHolderContext.patchRedirect, true, 28232);
            if (!ownerResult.isSupported) {
                View view = LayoutInflater.from(container.getContext()).inflate(2131693642, container, false);
                FeedActionCallback actionCallback;
                BannerSwipeRefreshLayout.OnSwipeTargetListener bannerListener;
                // Both values come from the same data source; when args[0] is not an
                // AdapterDataSource both are null together.
                if (args.length > 0 && args[0] instanceof AdapterDataSource) {
                    AdapterDataSource dataSource = (AdapterDataSource) args[0];
                    actionCallback = dataSource.getFeedActionCallback();
                    bannerListener = dataSource.getBannerListener();
                } else {
                    bannerListener = null;
                    actionCallback = null;
                }
                // Reading starts at index 2; with an args array of length 3, for example, only
                // subjectArg2 can be set and the other two stay null.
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
                // Unlike the live card factories, the subjects go in array order here: args[2],
                // args[3], args[4], followed by the tracker.
                return new LiveBannerViewHolder(view, bannerListener, actionCallback, subjectArg2, subjectArg3,
                        subjectArg4, listener);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
