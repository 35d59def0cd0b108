/*
 * Error callback for a search list load in InteractPKSearchPresenter. It writes straight into the
 * presenter's fields: it ends the loading state, reports the error to handleError and to the view,
 * and posts null list and result values.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ListLoadErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;

    ListLoadErrorConsumer(InteractPKSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 11929).isSupported) {
            return;
        }
        Throwable e = (Throwable) obj;
        // The loading flags are cleared before anything else. Page, offset and items are left
        // unchanged, so the next load asks for the same position again.
        if (!PatchProxy.proxy(new Object[]{e}, presenter, InteractPKSearchPresenter.patchRedirect, false, 11937).isSupported) {
            presenter.isLoading = Boolean.FALSE;
            presenter.loadingData.postValue(Boolean.FALSE);
            presenter.loadMoreData.postValue(Boolean.FALSE);
            presenter.handleError(e);
            presenter.view.onSearchFailed(e);
            presenter.listData.postValue(null);
            presenter.resultData.postValue(null);
        }
    }
}
