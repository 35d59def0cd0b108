/*
 * A stateless consumer kept as a single shared instance. It shows a toast only when the invite
 * state's status is 2.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.wgamex.gameinvite.ProfileInviteState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteToastConsumer implements Consumer {
    public static final Consumer instance = new InviteToastConsumer();
    public static ChangeQuickRedirect patchRedirect;

    private InviteToastConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20346).isSupported) {
            return;
        }
        ProfileInviteState profileInviteState = (ProfileInviteState) obj;
        // The second patch check is static, keyed on the presenter's redirect with no receiver.
        // Any status other than 2 does nothing, and a null state would throw when its status is
        // read.
        if (!PatchProxy.proxy(new Object[]{profileInviteState}, null, GameInvitePresenter.patchRedirect, true, 20353).isSupported && profileInviteState.status == 2) {
            ToastUtils.showToast(2131572618);
        }
    }
}
