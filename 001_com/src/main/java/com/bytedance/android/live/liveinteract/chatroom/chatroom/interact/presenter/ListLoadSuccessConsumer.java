/*
 * Success callback for a search list load. It ends the loading state on the presenter, stores
 * hasMore and total from the PkSearchResult, and moves paging forward. It then appends the new
 * entries to the accumulated items and publishes both the full list and the raw result.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.pk.PkSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ListLoadSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;
    /**
     * Number of entries requested for this page; on success it is added to the presenter's offset.
     */
    private final int count;

    ListLoadSuccessConsumer(InteractPKSearchPresenter presenter, int count) {
        this.presenter = presenter;
        this.count = count;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 11928).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{count, response}, presenter, InteractPKSearchPresenter.patchRedirect, false, 11944).isSupported) {
            presenter.isLoading = Boolean.FALSE;
            presenter.loadingData.postValue(Boolean.FALSE);
            presenter.loadMoreData.postValue(Boolean.FALSE);
            presenter.hasMore = ((PkSearchResult) response.data).hasMore;
            presenter.total = ((PkSearchResult) response.data).total;
            // Paging moves forward by one page and by the requested count, not by the number of
            // entries returned. For example, with offset 20 and count 10, offset becomes 30 even
            // if only 4 entries came back.
            presenter.page++;
            presenter.offset += count;
            presenter.items.addAll(((PkSearchResult) response.data).list);
            presenter.view.onSearchResult((PkSearchResult) response.data);
            // The whole accumulated list is posted, not only this page's entries.
            presenter.listData.postValue(presenter.items);
            presenter.resultData.postValue(response.data);
        }
    }
}
