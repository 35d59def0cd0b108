/*
 * Observes a row index and redraws that row of the given PagingAdapter.
 */
package com.bytedance.android.live.core.paging.adapter;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemChangedObserver implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PagingAdapter adapter;

    ItemChangedObserver(PagingAdapter pagingAdapter) {
        this.adapter = pagingAdapter;
    }

    @Override
    public final void onChanged(Integer num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 6920).isSupported) {
            return;
        }
        PagingAdapter pagingAdapter = this.adapter;
        // Null, negative and out-of-range indexes are ignored. With 5 items, index 4 is redrawn
        // and index 5 returns early, so notifyItemChanged never gets a position past the end.
        if (!PatchProxy.proxy(new Object[]{num}, pagingAdapter, PagingAdapter.changeQuickRedirect, false, 6972).isSupported
                && num != null && num.intValue() >= 0) {
            if (num.intValue() >= pagingAdapter.getItemCount()) {
                return;
            }
            pagingAdapter.notifyItemChanged(num.intValue());
        }
    }
}
