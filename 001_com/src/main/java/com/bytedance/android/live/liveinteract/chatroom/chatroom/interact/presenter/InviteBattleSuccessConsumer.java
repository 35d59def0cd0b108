/*
 * Success callback for the battle-invite request. It captures the count limit, reason and room
 * when the request is subscribed and passes them, together with the response, to onInviteSuccess.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteBattleSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractDialogPKMatchPresenter presenter;
    private final Room room;
    /**
     * Holds the invite reason, which onInviteSuccess passes on to the invite-success report.
     */
    private final String sourceTag;
    private final int count;

    InviteBattleSuccessConsumer(InteractDialogPKMatchPresenter presenter, int count, String reason, Room room) {
        this.presenter = presenter;
        this.count = count;
        this.sourceTag = reason;
        this.room = room;
    }

    @Override
    public final void accept(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11915).isSupported) {
            return;
        }
        // The emitted value is cast to ApiResponse2, and onInviteSuccess then reads its data as a
        // PkInviteResult.
        presenter.onInviteSuccess(this.count, this.sourceTag, this.room, (ApiResponse2) o);
    }
}
