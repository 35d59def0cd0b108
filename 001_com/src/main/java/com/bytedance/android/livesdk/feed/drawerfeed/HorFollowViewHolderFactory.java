/*
 * Builds the horizontal follow-row view holder for the drawer feed. It first checks two Robust
 * redirects: this class's own, then a static one on DrawerFeedContext. Otherwise it inflates a
 * layout and hides one child view when the DOUYIN_LIVE_FEED_TOP_HINT setting reads 0. It then
 * passes the view and an optional swipe-target listener into HorFollowLiveFeedViewHolder. The
 * listener comes from the first extra argument, and only when that argument is a
 * RefreshLayoutProvider.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.adapter.RefreshLayoutProvider;
import com.bytedance.android.livesdk.feed.live.HorFollowLiveFeedViewHolder;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HorFollowViewHolderFactory implements ViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HorFollowViewHolderFactory() {
    }

    static final ViewHolderFactory INSTANCE = new HorFollowViewHolderFactory();

    @Override
    public final BaseViewHolder create(ViewGroup viewGroup, Object[] param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, param}, this, changeQuickRedirect, false, 27779);
        if (proxyResult.isSupported) {
            return (BaseViewHolder) proxyResult.result;
        }

        BaseViewHolder baseViewHolder;
        // The static creator can be patched separately
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{viewGroup, param}, null, DrawerFeedContext.changeQuickRedirect, true, 27792);
        if (staticResult.isSupported) {
            baseViewHolder = (BaseViewHolder) staticResult.result;
        } else {
            // Stays null when param is empty or its first element is not a RefreshLayoutProvider,
            // so the holder then receives null. For example, create(parent, new Object[0]) passes
            // null.
            BannerSwipeRefreshLayout.OnSwipeTargetListener onSwipeTargetListener = null;
            // The length check keeps an empty array from throwing, but param itself must not be
            // null.
            if (param.length > 0 && (param[0] instanceof RefreshLayoutProvider)) {
                onSwipeTargetListener = ((RefreshLayoutProvider) param[0]).getRefreshLayout();
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131693299, viewGroup, false);
            // Any value other than 0 leaves the child at its inflated visibility, while GONE also
            // removes it from layout so it takes no space.
            if (LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.getValue().intValue() == 0) {
                inflate.findViewById(2131175868).setVisibility(View.GONE);
            }
            baseViewHolder = new HorFollowLiveFeedViewHolder(inflate, onSwipeTargetListener);
        }
        return baseViewHolder;
    }
}
