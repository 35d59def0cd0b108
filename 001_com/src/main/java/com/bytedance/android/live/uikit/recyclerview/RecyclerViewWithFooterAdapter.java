/*
 * An Adapter that appends one footer row after the content rows while footerEnabled is true.
 * Subclasses supply content through getContentItemCount, createItemViewHolder, bindItemViewHolder
 * and optionally getContentViewType. They supply the footer through createFooterViewHolder and
 * bindFooterViewHolder. This class marks the footer with view type Integer.MIN_VALUE and uses that
 * type to route creation and binding to the matching pair.
 */
package com.bytedance.android.live.uikit.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class RecyclerViewWithFooterAdapter extends Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each count and type query, so a change only takes effect once the RecyclerView asks
     * again, as after notifyDataSetChanged.
     */
    public boolean footerEnabled = true;

    public abstract void bindFooterViewHolder(ViewHolder viewHolder);

    public abstract void bindItemViewHolder(ViewHolder viewHolder, int i);

    public abstract ViewHolder createFooterViewHolder(ViewGroup viewGroup);

    public abstract ViewHolder createItemViewHolder(ViewGroup viewGroup, int i);

    public abstract int getContentItemCount();

    /**
     * Content rows share type 0 unless overridden; an override must not return Integer.MIN_VALUE,
     * which onCreateViewHolder and onBindViewHolder treat as the footer.
     */
    public int getContentViewType(int position) {
        return 0;
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15474);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.footerEnabled) {
            return getContentItemCount() + 1;
        } else {
            return getContentItemCount();
        }
    }

    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 15472);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (!this.footerEnabled || position != getContentItemCount()) {
            return getContentViewType(position);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 15471).isSupported) {
            // Binding goes by view type, and the footer bind receives no position.
            if (getItemViewType(position) == Integer.MIN_VALUE) {
                bindFooterViewHolder(holder);
                return;
            }
            bindItemViewHolder(holder, position);
        }
    }

    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 15473);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else if (Integer.MIN_VALUE == viewType) {
            return createFooterViewHolder(parent);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }
}
