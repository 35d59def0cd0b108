/*
 * Accept handler for a PK invite in InteractPKInviteFragment. A click dismisses the dialog and
 * emits the invited user's id on the interact service's PK-invited observable. It then calls
 * replyInvite with 1 and the fragment's channelId, inviterId and inviterRoomId, and finally calls
 * finishInvite. None of this runs if a Robust patch covers this class or the fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.DialogInterface;

import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// pk邀请的同意按钮
public final class PkInviteConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This id is taken at construction and pushed unchanged to the observable.
     */
    private final String invitedUserId;

    private final InteractPKInviteFragment fragment;

    PkInviteConfirmListener(InteractPKInviteFragment fragment, String invitedUserId) {
        this.fragment = fragment;
        this.invitedUserId = invitedUserId;

    }

    @Override
    public final void onClick(DialogInterface view, int i) {
        ChangeQuickRedirect changeQuickRedirect = PkInviteConfirmListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11645).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{invitedUserId, view, Integer.valueOf(i)}, fragment,
                InteractPKInviteFragment.patchRedirect, false, 11659).isSupported) {
            view.dismiss();
            ServiceManager.getService(IInteractService.class).getPkInvitedObservable().onNext(invitedUserId);
            // The fragment's fields are read when the click arrives. The reply always precedes
            // finishInvite.
            fragment.presenter.replyInvite(1, fragment.channelId, fragment.inviterId, fragment.inviterRoomId);
            fragment.presenter.finishInvite();
        }
    }
}
