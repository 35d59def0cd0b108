/*
 * Adapter for the drawer live feed that maps each item view type to a layout resource and builds
 * the end-of-list holder. Holder construction for items is left to BaseFeedAdapter, which receives
 * the view-type-to-ViewHolderFactory map and the repository from the constructor. The overridden
 * methods, except the footer id, first check a redirect hook. The layout for type 1 depends on the
 * owning fragment's isSmallStyle at the moment getItemLayoutId runs.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.adapter.BaseFeedAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class DrawerFeedLiveAdapter extends BaseFeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is queried on each type 1 layout lookup and the result is not cached, so the
     * card style follows the fragment's current state.
     */
    private final DrawerFeedLiveFragment fragment;

    public DrawerFeedLiveAdapter(Map<Integer, ViewHolderFactory> map, FeedRepositoryCore feedRepositoryCore, DrawerFeedLiveFragment drawerFeedLiveFragment) {
        super(map, feedRepositoryCore);
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final int getFooterLayoutId() {
        // The footer layout id is returned directly, with no redirect check.
        return 2131693086;
    }

    @Override
    public final int getItemLayoutId(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect2, false, 27771);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Type 1 gives a small or large card. Type 3, types 6 and 1001, and types 1002 to 1004 get
        // fixed layouts. Any other type falls back to the base adapter. Type 3 matches the layout
        // HotsoonLiveAdViewHolderCreator inflates, 6 and 1001 match the banner layout, and 1003
        // matches the tab layout.
        if (i != 1) {
            if (i == 3) {
                return 2131693290;
            }
            if (!(i == 6 || i == 1001)) {
                switch (i) {
                    case 1002:
                        return 2131693644;
                    case 1003:
                        return 2131693645;
                    case 1004:
                        return 2131693299;
                    default:
                        return super.getItemLayoutId(i);
                }
            } else {
                return 2131693172;
            }
        } else if (this.fragment.isSmallStyle()) {
            return 2131693162;
        } else {
            return 2131693291;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect2, false, 27770);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // This override only adds the redirect check and leaves construction to the base adapter's
        // factory lookup.
        return super.createItemViewHolder(viewGroup, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateEndViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect2, false, 27769);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The end holder uses its own layout, which differs from the id in getFooterLayoutId.
        // attachToRoot is false because the RecyclerView adds the view.
        return new PagingAdapter.EndViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131692885, viewGroup, false));
    }
}
