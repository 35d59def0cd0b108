/*
 * Builds the horizontal follow-live feed row as one shared factory. create first lets either patch
 * hook supply the holder. If neither does, it takes the banner swipe listener from an
 * AdapterDataSource in args[0], inflates the row layout into the container without attaching it,
 * hides the top hint view when the setting reads 0, and wraps the view in a
 * HorFollowLiveFeedViewHolder.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.live.HorFollowLiveFeedViewHolder;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HorFollowLiveFeedViewHolderFactory implements ViewHolderFactory {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the only instance because the constructor is private, and it has no fields besides
     * the static hook, so every caller gets the same behaviour.
     */
    public static final ViewHolderFactory INSTANCE = new HorFollowLiveFeedViewHolderFactory();

    private HorFollowLiveFeedViewHolderFactory() {
    }

    @Override
    public BaseViewHolder create(ViewGroup container, Object... args) {
        // Hot-patch hooks; the default body runs when no patch handles the call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, args}, this, patchRedirect, false, 28223);
        Object holder;
        if (result.isSupported) {
            holder = result.result;
        } else {
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{container, args}, null,
                    FeedViewHolderContext.patchRedirect, true, 28236);
            if (!ownerResult.isSupported) {
                BannerSwipeRefreshLayout.OnSwipeTargetListener bannerListener = null;
                // An empty args array, a null element or a first argument of another type leaves
                // the listener null rather than failing.
                if (args.length > 0 && args[0] instanceof AdapterDataSource) {
                    bannerListener = ((AdapterDataSource) args[0]).getBannerListener();
                }
                // attachToRoot is false, so the container's layout params size the view while
                // adding it to the parent stays with the caller.
                View view = LayoutInflater.from(container.getContext()).inflate(2131693299, container, false);
                // Hide the top hint when the setting turns it off
                if (LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.getValue().intValue() == 0) {
                    view.findViewById(2131175868).setVisibility(View.GONE);
                }
                return new HorFollowLiveFeedViewHolder(view, bannerListener);
            }
            holder = ownerResult.result;
        }
        return (BaseViewHolder) holder;
    }
}
