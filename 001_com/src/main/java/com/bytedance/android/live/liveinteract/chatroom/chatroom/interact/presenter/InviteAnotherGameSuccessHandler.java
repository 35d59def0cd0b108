/*
 * Handles a successful invite-another-game response. If the presenter's callback is set, it
 * receives null to mark success; then the pending flag is cleared and a success marker is written
 * under cmd_log_link in presenter.logParams. The response body is not read.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.SimpleResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteAnotherGameSuccessHandler implements Consumer<SimpleResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    public InviteAnotherGameSuccessHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(SimpleResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12404).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        SimpleResponse resp = response;
        if (!PatchProxy.proxy(new Object[]{resp}, presenter, LinkPkPresenter.patchRedirect, false, 12438)
                .isSupported) {
            if (presenter.callback != null) {
                // Passing null is how this path differs from InviteAnotherGameErrorHandler, which
                // gives the throwable to the same callback.
                presenter.callback.onResult(null);
            }

            presenter.pending = false;
            presenter.logParams.put("cmd_log_link", "INVITE_ANOTHER_GAME_SUCCEED");
        }
    }
}
