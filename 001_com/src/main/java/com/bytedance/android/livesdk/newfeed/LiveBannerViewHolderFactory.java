/*
 * Creates LiveBannerViewHolder instances. create inflates the banner layout and takes both the
 * data source and the swipe-target listener from an AdapterDataSource at args[0]. It reads
 * PublishSubjects from args[2] to args[4] and passes them along with the tracker given at
 * construction. A class-level patch redirect and a static hook on NewFeedLiveComponents can each
 * supply the holder instead.
 */
package com.bytedance.android.livesdk.newfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.live.LiveBannerViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class LiveBannerViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect redirect;
    private final FeedTracker feedTracker;

    public LiveBannerViewHolderFactory(FeedTracker feedTracker) {
        this.feedTracker = feedTracker;
    }

    @Override // com.bytedance.android.live.core.viewholder.ViewHolderFactory
    public final BaseViewHolder create(ViewGroup viewGroup, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, args}, this, changeQuickRedirect, false, 35590);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            FeedTracker feedTracker = this.feedTracker;
            ChangeQuickRedirect componentsRedirect = NewFeedLiveComponents.redirect;
            // This hook is invoked as static, with no receiver and the static flag set, unlike the
            // instance hooks in the large and small factories.
            PatchProxyResult componentsProxy = PatchProxy.proxy(new Object[]{feedTracker, viewGroup, args}, null, componentsRedirect, true, 35602);
            if (!componentsProxy.isSupported) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693642, viewGroup, false);
                FeedActionCallback dataSource;
                BannerSwipeRefreshLayout.OnSwipeTargetListener refreshListener;
                // When args[0] is absent or not an AdapterDataSource, both the data source and the
                // refresh listener are null, so the holder receives neither.
                if (args.length > 0 && args[0] instanceof AdapterDataSource) {
                    AdapterDataSource adapterDataSource = (AdapterDataSource) args[0];
                    dataSource = adapterDataSource.getDataSource();
                    refreshListener = adapterDataSource.getRefreshLayout();
                } else {
                    refreshListener = null;
                    dataSource = null;
                }
                // args[1] is never read here, though other factories take a subject from it;
                // subjects 2, 3 and 4 are passed in that order.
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
                return new LiveBannerViewHolder(view, refreshListener, dataSource, subject2, subject3, subject4, feedTracker);
            }
            result = componentsProxy.result;
        }
        return (BaseViewHolder) result;
    }
}
