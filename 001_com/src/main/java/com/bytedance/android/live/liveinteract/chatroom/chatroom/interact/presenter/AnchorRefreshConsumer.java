/*
 * Success callback for the anchor's refresh request. Unless a patch takes over, it clears both the
 * in-progress flag and the pending-refresh flag, then calls refreshList on the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorRefreshConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorRefreshConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse2<Object> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12272).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12303).isSupported) {
            // Both flags are cleared before refreshList is called, so while it runs the presenter
            // already shows no refresh in flight and none pending.
            presenter.isRefreshing = false;
            presenter.needRefresh = false;
            presenter.refreshList();
        }
    }
}
