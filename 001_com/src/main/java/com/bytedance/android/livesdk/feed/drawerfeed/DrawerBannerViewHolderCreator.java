/*
 * Builds the banner card view holder for the drawer feed. The create call first lets the redirect
 * hook on this class, then a static one on DrawerFeedContext, supply the holder. Only when neither
 * reports isSupported does it inflate the banner layout and read optional arguments from objArr by
 * position. Index 0 may carry an AdapterDataSource, which supplies both the action callback and
 * the banner swipe listener. Indexes 2 to 4 may carry PublishSubjects, and each missing or wrongly
 * typed slot becomes null, so callers may pass a shorter array.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.drawerfeed.viewholder.DrawerBannerViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class DrawerBannerViewHolderCreator implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The tracker is set once in the constructor and handed unchanged to every banner holder this
     * factory creates.
     */
    private final FeedTracker pageHolder;

    DrawerBannerViewHolderCreator(FeedTracker feedTracker) {
        this.pageHolder = feedTracker;
    }

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the redirect hook claims this call, its result is cast and returned at the end, and
        // nothing is inflated.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, objArr}, this, changeQuickRedirect2, false, 27776);
        Object result;
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            FeedTracker feedTracker = this.pageHolder;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedContext.changeQuickRedirect;
            // This second hook is keyed on DrawerFeedContext's static redirect, with the tracker
            // as the first argument. The null target and the static flag set to true mark it as a
            // static call.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{feedTracker, viewGroup, objArr}, null, changeQuickRedirect3, true, 27791);
            if (!proxy2.isSupported) {
                // attachToRoot is false, so the parent only supplies layout params and the
                // RecyclerView attaches the view itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131693172, viewGroup, false);
                // the subject at index 1 is not used by the banner
                Object actionCallback;
                BannerSwipeRefreshLayout.OnSwipeTargetListener bannerListener;
                // The length is checked before indexing, so an empty array gives a null callback
                // and listener instead of an ArrayIndexOutOfBoundsException.
                if (objArr.length > 0 && objArr[0] instanceof AdapterDataSource) {
                    AdapterDataSource dataSource = (AdapterDataSource) objArr[0];
                    actionCallback = dataSource.getActionCallback();
                    bannerListener = dataSource.getBannerListener();
                } else {
                    bannerListener = null;
                    // Both end up null here. A null Object casts to FeedActionCallback without
                    // error at the constructor call below.
                    actionCallback = bannerListener;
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
                // For example, objArr = {dataSource, x, s2} yields s2 as the second subject and
                // null for the third and fourth.
                return new DrawerBannerViewHolder(view, bannerListener, (FeedActionCallback) actionCallback, subject2,
                        subject3, subject4, feedTracker, viewGroup);
            }
            result = proxy2.result;
        }
        return (BaseViewHolder) result;
    }
}
