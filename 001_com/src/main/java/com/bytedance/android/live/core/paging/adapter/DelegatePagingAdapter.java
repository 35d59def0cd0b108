/*
 * Paging adapter that hands view typing, holder creation and diffing to one Delegate object. The
 * constructor wraps the delegate in ItemCallback, which the parent adapter uses to compare old and
 * new lists. It also keeps the same delegate for getItemViewType and createItemViewHolder. Each
 * method first offers the call to PatchProxy and returns the patch result when one is supported.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DelegatePagingAdapter<T> extends PagingAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Delegate<T> delegate;

    /**
     * Callbacks the caller supplies: two comparisons for list diffing, the view type for a
     * position and item, and creation of a holder for a view type.
     */
    public interface Delegate<V> {
        boolean areContentsTheSame(V v, V v2);

        boolean areItemsTheSame(V v, V v2);

        int getItemViewType(int i, V v);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);
    }

    /**
     * Adapts a Delegate to DiffUtil. areItemsTheSame decides whether two entries are the same row.
     * areContentsTheSame, called only for such pairs, decides whether that row must rebind.
     */
    public static class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Delegate<T> delegate;

        ItemCallback(Delegate<T> delegate) {
            this.delegate = delegate;
        }

        public boolean areContentsTheSame(T t, T t2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, t2}, this, changeQuickRedirect, false, 6908);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return this.delegate.areContentsTheSame(t, t2);
        }

        public boolean areItemsTheSame(T t, T t2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, t2}, this, changeQuickRedirect, false, 6909);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return this.delegate.areItemsTheSame(t, t2);
        }
    }

    public DelegatePagingAdapter(Delegate<T> delegate) {
        super(new ItemCallback<>(delegate));
        this.delegate = delegate;
    }

    @Override
    public final int getDataCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6913);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Adds nothing to the parent count apart from the patch hook.
        return super.getDataCount();
    }

    @Override
    public final int getItemViewType(int i, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), t}, this, changeQuickRedirect, false, 6912);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Both the position and the item are passed, so the delegate can choose a type from either
        // one.
        return this.delegate.getItemViewType(i, t);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 6911);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // No fallback is added here, so the delegate must return a holder for every view type it
        // produces.
        return this.delegate.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 6910).isSupported) {
            return;
        }
        getItem(i);
    }
}
