/*
 * Success callback for an administrator invite request. When both the response and its data are
 * present, it clears isInviteRequesting, passes the data to guestListener if one is set, and shows
 * a fixed confirmation toast.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.plantform.base.Callback;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteResponseConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final AdminKickOutPresenter presenter;

    public InviteResponseConsumer(AdminKickOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse2<Object> res) {
        if(PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12248).isSupported) {
            return;
        }
        AdminKickOutPresenter presenter = this.presenter;
        // A null response or null data skips the whole block, so isInviteRequesting stays true and
        // no toast appears.
        if (!PatchProxy.proxy(new Object[]{res}, presenter, AdminKickOutPresenter.patchRedirect, false, 12256).isSupported
                && res != null && res.data != null) {
            presenter.isInviteRequesting = false;
            if (presenter.guestListener != null) {
                ((Callback) presenter.guestListener).onResult(res.data);
            }
            ToastUtils.showToast(2131570914);
        }
    }
}
