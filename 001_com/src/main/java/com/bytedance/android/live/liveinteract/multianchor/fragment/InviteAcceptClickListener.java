/*
 * Accepts an incoming anchor invitation from a dialog button. It dismisses the dialog, publishes
 * the invitation string on the interact service's PK-invited stream, sends a reply through the
 * fragment's link controller, then closes the fragment's dialog view and asks its presenter to
 * fetch invites again. Which reply call is made depends on the fragment's inviteType, and every
 * reply argument is read from the fragment's fields at click time.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.content.DialogInterface;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class InviteAcceptClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The invitation string is captured at construction and forwarded unchanged to the PK-invited
     * observable.
     */
    private final String invitation;
    private final AnchorLinkInviteFragment fragment;

    InviteAcceptClickListener(AnchorLinkInviteFragment fragment, String str) {
        this.fragment = fragment;
        this.invitation = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13078).isSupported) {
            return;
        }
        AnchorLinkInviteFragment fragment = this.fragment;
        String str = this.invitation;
        ChangeQuickRedirect changeQuickRedirect = AnchorLinkInviteFragment.patchRedirect10;
        if (PatchProxy.proxy(new Object[]{str, dialogInterface, Integer.valueOf(i)}, fragment, changeQuickRedirect, false, 13091).isSupported) {
            return;
        }
        // The dialog is dismissed before anything else runs, so it is already closed even if a
        // later step throws.
        dialogInterface.dismiss();
        ServiceManager.getService(IInteractService.class).getPkInvitedObservable().onNext(str);
        // An inviteType of 1 replies through replyAnchorInvite and logs the event. An inviteType
        // of 2 replies through replyCrossRoomInvite using the channel id from
        // LinkCrossRoomDataHolder. Any other value sends no reply but still reaches the dismiss
        // and refetch below.
        if (fragment.inviteType == 1) {
            fragment.linkController.replyAnchorInvite(fragment.linkId, fragment.anchorRoomId, 1, fragment.inviterId, fragment.inviteExtra);
            Map<String, String> hashMap = new HashMap<>();
            // The connect status is added only when the multi-anchor locator returns a service;
            // otherwise the key is absent from the log.
            if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                hashMap.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
            }
            hashMap.put("connection_type", "anchor");
            hashMap.put("inviter_id", String.valueOf(fragment.inviterId));
            hashMap.put("selection", "accept");
            // An inviteeListType of 1 logs mutual_follow and 2 logs recommend; any other value
            // leaves invitee_list out of the map.
            if (fragment.inviteeListType == 1) {
                hashMap.put("invitee_list", "mutual_follow");
            } else if (fragment.inviteeListType == 2) {
                hashMap.put("invitee_list", "recommend");
            }
            EventTracker.getInstance().sendLog("livesdk_connection_invited", hashMap, new Object[]{LinkCrossRoomDataHolder.getInstance().getLogData(), Room.class});
        } else if (fragment.inviteType == 2) {
            fragment.linkController.replyCrossRoomInvite(LinkCrossRoomDataHolder.getInstance().channelId, 1, fragment.anchorRoomId, fragment.inviterId, fragment.inviteExtra);
        }
        // These two steps run for every invite type once both patch checks pass, closing the
        // fragment's own dialog view and reloading the pending invites.
        fragment.dialogView.dismiss();
        fragment.presenter.fetchInvites();
    }
}
