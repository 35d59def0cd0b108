/*
 * On a successful PK response, marks the in-room PK command state in the presenter's commandStates
 * map with a new InteractState(2). The response content is not read. Each success replaces
 * whatever state was stored earlier under the same key.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkStateConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    PkStateConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12018).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12050).isSupported) {
                // put overwrites any earlier entry for "cmd_inroompk_state_change", so only the
                // latest state is kept.
                linkControlPresenter.commandStates.put("cmd_inroompk_state_change", new InteractState(2));
            }
        }
    }
}
