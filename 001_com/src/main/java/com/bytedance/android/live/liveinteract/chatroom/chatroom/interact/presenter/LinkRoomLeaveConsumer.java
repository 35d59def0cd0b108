/*
 * Handles a successful leave response for one room in LinkBattlePresenter. It clears isLeaving
 * and, when a view is attached, calls onLeaveSucceed with the room id captured when this consumer
 * was built.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkRoomLeaveConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkBattlePresenter presenter;
    private final long roomId;

    LinkRoomLeaveConsumer(LinkBattlePresenter presenter, long roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11851).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        // The room id is boxed because the hook takes its arguments as an Object array, together
        // with the response.
        Long boxedRoomId = new Long(roomId);
        ChangeQuickRedirect presenterRedirect = LinkBattlePresenter.redirectPatch;
        if (!PatchProxy.proxy(new Object[]{boxedRoomId, response}, presenter, presenterRedirect, false, 11865).isSupported) {
            // isLeaving is cleared whether or not a view is attached.
            presenter.isLeaving = false;
            // With no view attached, no callback runs and the leave is not reported anywhere else.
            if (presenter.getView() != null) {
                presenter.getView().onLeaveSucceed(roomId);
            }
        }
    }
}
