/*
 * Feeds each PagedList emitted by LiveData into the adapter through submitList, which lets the
 * adapter diff it against the current list.
 */
package com.bytedance.android.live.core.paging.adapter;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitListObserver<T> implements Observer<PagedList<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PagingAdapter adapter;

    SubmitListObserver(PagingAdapter pagingAdapter) {
        this.adapter = pagingAdapter;
    }

    /**
     * The cast requires PagingAdapter to be a PagedListAdapter. Submitting a null list clears the
     * list on screen.
     */
    @Override
    public final void onChanged(PagedList<T> pagedList) {
        if (PatchProxy.proxy(new Object[]{pagedList}, this, changeQuickRedirect, false, 6916).isSupported) {
            return;
        }
        ((PagedListAdapter) this.adapter).submitList(pagedList);
    }
}
