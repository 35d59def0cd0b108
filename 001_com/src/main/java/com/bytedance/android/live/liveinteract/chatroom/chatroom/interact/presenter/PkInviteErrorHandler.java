/*
 * Passes a stream error unchanged to LinkPkPresenter.handleError. The package-private constructor
 * means only classes in this package can create it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkInviteErrorHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    PkInviteErrorHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12402).isSupported) {
            return;
        }
        // No state is changed here; any cleanup depends on handleError.
        presenter.handleError(throwable);
    }
}
