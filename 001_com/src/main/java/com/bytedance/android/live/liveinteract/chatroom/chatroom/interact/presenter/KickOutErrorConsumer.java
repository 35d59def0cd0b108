/*
 * Error callback for the administrator kick-out started by AdminKickOutPresenter.kickOut2. It only
 * clears isKickingOut so another kick-out may start, and it shows no message.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class KickOutErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final AdminKickOutPresenter presenter;

    KickOutErrorConsumer(AdminKickOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12253).isSupported) {
            return;
        }
        this.presenter.isKickingOut = false;
    }
}
