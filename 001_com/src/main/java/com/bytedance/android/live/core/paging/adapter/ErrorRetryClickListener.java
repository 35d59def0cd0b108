/*
 * Click handler for the paging error row. It reaches through the holder to its view model and asks
 * the model's paged result for the next page.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.view.View;

import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PagingAdapter.ErrorViewHolder holder;

    ErrorRetryClickListener(PagingAdapter.ErrorViewHolder errorViewHolder) {
        this.holder = errorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6936).isSupported) {
            return;
        }
        PagingAdapter.ErrorViewHolder errorViewHolder = this.holder;
        // The holder's hook and then the view model's hook are checked in turn, and either one can
        // take over the click.
        if (!PatchProxy.proxy(new Object[]{view}, errorViewHolder, PagingAdapter.ErrorViewHolder.changeQuickRedirect, false, 6938).isSupported) {
            // Asks the view model to load the failed page again
            PagingViewModel viewModel = errorViewHolder.viewModel;
            // A view model with no paged result yet ignores the click. The call made is loadMore,
            // so the page is requested through the load-more path.
            if (!PatchProxy.proxy(new Object[0], viewModel, PagingViewModel.changeQuickRedirect, false, 7086).isSupported
                    && viewModel.pagedResult != null) {
                viewModel.pagedResult.loadMore();
            }
        }
    }
}
