/*
 * Error callback for the battle-invite request in InteractDialogPKMatchPresenter. It keeps the
 * room being invited so that the presenter's failure handler can log that room's id.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteBattleErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractDialogPKMatchPresenter presenter;
    private final Room room;

    InviteBattleErrorConsumer(InteractDialogPKMatchPresenter presenter, Room room) {
        this.presenter = presenter;
        this.room = room;
    }

    @Override
    public final void accept(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11916).isSupported) {
            return;
        }
        // The cast assumes a Throwable. onInviteFailed then resets the invite state and clears the
        // inviting flag.
        presenter.onInviteFailed(room, (Throwable) o);
    }
}
