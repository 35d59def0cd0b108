/*
 * Placeholder holder for rows whose view type has no factory. It shows an empty View and ignores
 * the bound item.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InvalidItemViewHolder extends BaseViewHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup parent;

    public InvalidItemViewHolder(ViewGroup viewGroup) {
        super(new View(viewGroup.getContext()));
        this.parent = viewGroup;
    }

    @Override
    public final void bind(Object obj, int i) {
        if (PatchProxy.proxy(new Object[]{obj, Integer.valueOf(i)}, this, changeQuickRedirect, false, 6915).isSupported) {
            return;
        }
        // Sizes the row when it is bound: the parent's current measured width and a height of one
        // pixel, which keeps the row nearly invisible. If the parent has not been measured yet,
        // the width is 0.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.parent.getMeasuredWidth(), 1));
    }
}
