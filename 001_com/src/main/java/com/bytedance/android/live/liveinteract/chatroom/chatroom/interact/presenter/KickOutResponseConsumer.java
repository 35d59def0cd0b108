/*
 * Success callback for the administrator kick-out of the captured user. It clears isKickingOut
 * and, when the user has a nickname, shows a toast built from a string resource with that nickname
 * as its format argument.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class KickOutResponseConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final AdminKickOutPresenter presenter;
    /**
     * The user passed to kickOut2, which has already returned early for null.
     */
    private final User user;

    KickOutResponseConsumer(AdminKickOutPresenter presenter, User user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public final void accept(ApiResponse2<Object> res) {
        if(PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12252).isSupported) {
            return;
        }
        AdminKickOutPresenter presenter = this.presenter;
        User user = this.user;
        if (!PatchProxy.proxy(new Object[]{user, res}, presenter, AdminKickOutPresenter.patchRedirect, false, 12255).isSupported) {
            // Cleared before the toast, so the flag is reset even when the nickname is null.
            presenter.isKickingOut = false;
            if (user.getNickName() != null) {
                ToastUtils.showToast(ResourceUtils.getString(2131570817, new Object[]{user.getNickName()}));
            }
        }
    }
}
