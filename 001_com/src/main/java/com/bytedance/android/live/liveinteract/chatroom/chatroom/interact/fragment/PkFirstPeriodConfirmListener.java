/*
 * Accept handler for a PK invite shown by InteractPKInviteFirstPeriodFragment. A click dismisses
 * the dialog and publishes the invited user's id on the interact service's PK-invited observable.
 * It then replies to the invite with 1, using the fragment's channelId, inviterId and
 * inviterRoomId, and finishes the invite through the fragment's presenter. This work is skipped if
 * a Robust patch covers this class or the fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.DialogInterface;

import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkFirstPeriodConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This value is captured at construction and emitted unchanged on the observable.
     */
    private final String invitedUserId;

    private final InteractPKInviteFirstPeriodFragment fragment;

    PkFirstPeriodConfirmListener(InteractPKInviteFirstPeriodFragment fragment, String invitedUserId) {
        this.fragment = fragment;
        this.invitedUserId = invitedUserId;

    }

    @Override
    public final void onClick(DialogInterface view, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11629).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{invitedUserId, view, Integer.valueOf(i)}, fragment,
                InteractPKInviteFirstPeriodFragment.patchRedirect, false, 11633).isSupported) {
            view.dismiss();
            ServiceManager.getService(IInteractService.class).getPkInvitedObservable().onNext(invitedUserId);
            // The fragment's fields are read at click time, not at construction. replyInvite is
            // always called before finishInvite.
            fragment.presenter.replyInvite(1, fragment.channelId, fragment.inviterId, fragment.inviterRoomId);
            fragment.presenter.finishInvite();
        }
    }
}
