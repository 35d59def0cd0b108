/*
 * Base paging adapter that builds holders from a map of view type to ViewHolderFactory, and falls
 * back to InvalidItemViewHolder for types with no entry. Subclasses supply the diff callback and
 * the map through the constructor and may override getItemViewType.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public abstract class SimplePagingAdapter<T> extends PagingAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to every factory call, and stays null until something assigns it.
     */
    public Object[] extraArgs;
    public Map<Integer, ViewHolderFactory> viewHolderFactories;

    /**
     * Diff callback by equality: two items count as the same row only when they are the same
     * instance, and equals decides whether their contents changed.
     */
    public static class ItemComparator extends DiffUtil.ItemCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 6976);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return oldItem.equals(newItem);
        }

        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }
    }

    @Override
    public int getItemViewType(int i, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), t}, this, changeQuickRedirect, false, 6978);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Default type for every row. Unless the map has an entry for -8888, each row then gets an
        // InvalidItemViewHolder.
        return -8888;
    }

    public SimplePagingAdapter(DiffUtil.ItemCallback<T> itemCallback, Map<Integer, ViewHolderFactory> map) {
        super(itemCallback);
        this.viewHolderFactories = map;
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 6977);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        ViewHolderFactory viewHolderFactory = this.viewHolderFactories.get(Integer.valueOf(i));
        // A type with no mapping gets a placeholder row instead of a null holder.
        if (viewHolderFactory == null) {
            return new InvalidItemViewHolder(viewGroup);
        }
        return viewHolderFactory.create(viewGroup, this.extraArgs);
    }
}
