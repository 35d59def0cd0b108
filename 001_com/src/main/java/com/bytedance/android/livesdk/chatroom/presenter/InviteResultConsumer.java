/*
 * Success handler for fetchInviteList: it ends the pending query and shows the returned user with
 * the response's refresh hint.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    InviteResultConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20336).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        BaseResponse2 baseResponse2 = (BaseResponse2) obj;
        if (PatchProxy.proxy(new Object[]{baseResponse2}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20351).isSupported) {
            return;
        }
        // Pending is cleared before the view check, so a detached view does not block the next
        // query.
        gameInvitePresenter.pending = false;
        if (gameInvitePresenter.getView() != null) {
            // The data is cast to CurrentUser and the extra to User.Extra. An extra of another
            // type throws ClassCastException, and a null extra throws NullPointerException, before
            // the view is updated.
            gameInvitePresenter.getView().showInviteList((CurrentUser) baseResponse2.data, ((User.Extra) baseResponse2.extra).needRefresh);
        }
    }
}
