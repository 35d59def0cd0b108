package com.bytedance.android.live.core.paging.viewmodel;

import androidx.lifecycle.ViewModel;

import com.bytedance.android.live.core.paging.PagedResult;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The view model of a paged list screen: it keeps the list's {@link PagedResult}, which a subclass
 * builds (e.g. with a PageCache), and which the list's adapter follows and asks to load again.
 */
public class PagingViewModel<T> extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagedResult<T> pagedResult;
}
