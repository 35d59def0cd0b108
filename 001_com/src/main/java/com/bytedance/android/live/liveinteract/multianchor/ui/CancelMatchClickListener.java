/*
 * Handles a click on one anchor's slot in the multi-anchor top bar by opening a confirmation
 * dialog and then logging a cancel-click event. It reads the sub view's avatar and name views, its
 * data center and its context. If either view is missing it returns before both the dialog and the
 * log. The anchor's link status picks the dialog mode and whether the anchor's user is passed to
 * it.
 */
package com.bytedance.android.live.liveinteract.multianchor.ui;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.multianchor.dialog.AnchorLinkTopViewConfirmationDialog;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class CancelMatchClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AnchorLinkUser anchorInfo;

    private final MultiAnchorLinkInfoTopSubView subView;

    /**
     * constructor
     */
    CancelMatchClickListener(MultiAnchorLinkInfoTopSubView subView, AnchorLinkUser anchorInfo) {
        this.subView = subView;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public final void onClick(View v) {
        // Robust hot-patch hook: if a patch is registered for id 13186, the patch handles the
        // click and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13186).isSupported) {
            return;
        }
        // the sub view's click handling, patchable under its own id
        if (PatchProxy.proxy(new Object[]{anchorInfo, v}, subView, MultiAnchorLinkInfoTopSubView.changeQuickRedirect, false, 13190).isSupported) {
            return;
        }
        User user = anchorInfo.getUser();
        // Both views must exist. Returning here also skips the analytics event, so a click on an
        // unbound slot leaves no trace.
        if (subView.avatarView == null || subView.nameView == null) {
            return;
        }
        // Example: linkStatus 4 opens mode 2 with a null user, while linkStatus 1 opens mode 1
        // carrying the anchor's user.
        if (anchorInfo.linkStatus == 4) {
            new AnchorLinkTopViewConfirmationDialog(2, subView.dataCenter, subView.getContext(), null).show();
        } else {
            new AnchorLinkTopViewConfirmationDialog(1, subView.dataCenter, subView.getContext(), user).show();
        }

        HashMap<String, String> extraInfo = new HashMap<>();
        // The connect status is added only when the locator finds a service, so the event can lack
        // that key.
        if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
            extraInfo.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
        }
        extraInfo.put("connection_type", "anchor");
        extraInfo.put("channel_id", String.valueOf(LinkCrossRoomDataHolder.inst().channelId));
        // Sent after the dialog is shown, with the room held by the cross-room data holder.
        EventTracker.inst().sendLog("livesdk_match_cancel_click", extraInfo, LinkCrossRoomDataHolder.inst().getRoom(), Room.class);
    }
}
