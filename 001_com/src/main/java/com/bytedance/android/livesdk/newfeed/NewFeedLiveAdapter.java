/*
 * Feed adapter that extends BaseFeedAdapter with its own view-type handling. getItemLayoutId maps
 * several feed types to layout ids. onCreateItemViewHolder builds an error row for one reserved
 * type and leaves every other type to the base class, which was given the factory map.
 * onCreateFooterViewHolder always returns an end-of-list holder. Each method first gives its patch
 * redirect a chance to return the result.
 */
package com.bytedance.android.livesdk.newfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.adapter.BaseFeedAdapter;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class NewFeedLiveAdapter extends BaseFeedAdapter {
    public static ChangeQuickRedirect redirect;
    private final NewFeedLiveFragment fragment;

    public NewFeedLiveAdapter(Map<Integer, ViewHolderFactory> map, FeedRepositoryCore feedRepositoryCore, NewFeedLiveFragment newFeedLiveFragment) {
        super(map, feedRepositoryCore);
        this.fragment = newFeedLiveFragment;
    }

    @Override
    public final int getItemLayoutId(int i) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 35587);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Each mapped layout matches one a factory inflates: type 4 the small holder's, 5 the
        // large preview's, 6 the banner's, 7 the rank's, and the negative constant the gap
        // holder's. Any other type, such as 3, falls back to the superclass.
        if (i == 4) {
            return 2131693164;
        }
        if (i == 5) {
            return 2131693165;
        }
        if (i != 6) {
            if (i != 7) {
                return i != -1091641683 ? super.getItemLayoutId(i) : 2131693163;
            }
            return 2131693644;
        }
        return 2131693642;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 35586);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // This reserved type skips the factory map. PagingAdapter's own hook, under its own patch
        // id, may supply the error holder; otherwise one is inflated and wired to the adapter's
        // errorCallback.
        if (i == -1091576149) {
            ChangeQuickRedirect pagingRedirect = PagingAdapter.redirect;
            PatchProxyResult errorProxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(2131693171)}, this, pagingRedirect, false, 6957);
            if (errorProxy.isSupported) {
                return (RecyclerView.ViewHolder) errorProxy.result;
            }
            return new PagingAdapter.ErrorViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(2131693171, viewGroup, false), ((PagingAdapter) this).errorCallback);
        }
        return super.onCreateItemViewHolder(viewGroup, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 35585);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The footer type argument is ignored, so every footer is the same end holder.
        return new PagingAdapter.EndViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131692885, viewGroup, false));
    }
}
