/*
 * Records a reject-another-game success marker under cmd_log_link in presenter.logParams when its
 * response arrives. The response contents are not inspected. Unlike
 * InviteAnotherGameSuccessHandler, it neither calls the callback nor clears pending.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.SimpleResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RejectAnotherGameHandler implements Consumer<SimpleResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    public RejectAnotherGameHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(SimpleResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12408).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        SimpleResponse resp = response;
        if (!PatchProxy.proxy(new Object[]{resp}, presenter, LinkPkPresenter.patchRedirect, false, 12432)
                .isSupported) {
            // Uses the same key as the other success handlers, so if logParams is a map the latest
            // marker replaces the previous one.
            presenter.logParams.put("cmd_log_link", "REJECT_ANOTHER_GAME_SUCCEED");
        }
    }
}
