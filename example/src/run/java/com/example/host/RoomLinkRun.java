package com.example.host;

import android.app.Activity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Link-mic jobs in rooms besides the host's first (opened once its jobs are done, as a room
 * takes the SDK's shared toolbars): the anchor's own rooms, a video room with its viewers' link, a radio
 * room and a video talk room.
 */
final class RoomLinkRun {
    private RoomLinkRun() {
    }

    /**
     * The anchor's own room: its link button turns the video talk on (the talk page) and then opens the
     * invite page, where the anchor invites two viewers; its PK button opens the PK page (an invite, a
     * search, the invite taken back, a random match) and the anchor link page; its effect buttons open
     * their panels.
     */
    static String anchor(Activity host) {
        Runnable idle = ShadowLooper::idleMainLooper;
        CurrentUser viewer = ServiceManager.getService(CurrentUser.class);
        ServiceManager.registerService(CurrentUser.class, new HostUser(48L, "anchor-sec-48", "anchor"));
        StringBuilder shown = new StringBuilder("the anchor's room 7010:");
        try {
            RoomActivity anchor = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7010, "Link show", 48, "anchor", 12)).setup().get();
            idle.run();
            shown.append("\n  ").append(RoomAnchorLink.describeVideoTalk(RoomAnchorLink.openVideoTalk(anchor, idle)));
            RoomLinkMic.closeLinkDialog(anchor, idle);
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment invites =
                    RoomLinkMic.openInviteDialog(anchor, idle);
            if (invites != null) {
                // one invite at a time: each waits for the server's answer
                long id = anchor.roomFragment.room.getId();
                RoomLinkMic.tapInvite(invites, "viewer");
                RoomLinkMic.await(() -> localserver.OpenPlatformServer.start().linkMic.linkStatus(id, "sec-viewer") == localserver.LinkMicRooms.INVITED, idle);
                RoomLinkMic.tapInvite(invites, "other");
                RoomLinkMic.await(() -> localserver.OpenPlatformServer.start().linkMic.linkStatus(id, "sec-other") == localserver.LinkMicRooms.INVITED, idle);
            }
            shown.append("\n  ").append(invites == null ? "no invite page" : "link-mic invites: " + RoomLinkMic.describeInvites(anchor.roomFragment));
            RoomLinkMic.closeLinkDialog(anchor, idle);
            RoomLinkMic.addRivals();
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment pk = RoomLinkMic.openPkPage(anchor, idle);
            if (pk != null) {
                // row 0 is the random match's row, the rivals follow
                RoomLinkMic.tapPkInvite(pk, 1);
                idle.run();
                shown.append("\n  ").append(RoomLinkMic.describePkInvite(pk));
                shown.append("\n  ").append(RoomLinkMic.describeSearch(RoomLinkMic.searchAndInvite(pk, "rival2", idle)));
                shown.append("\n  ").append(RoomLinkMic.takeBackAndMatch(anchor, idle));
            } else {
                shown.append("\n  no PK page");
            }
            com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkUserListFragment anchors = RoomAnchorLink.openAnchorLink(anchor, idle);
            RoomLinkMic.await(() -> anchors == null || anchors.getView() == null
                    || ((androidx.recyclerview.widget.RecyclerView) anchors.getView().findViewById(com.bytedance.android.livesdk.R.id.anchor_link_user_list))
                    .getAdapter().getItemCount() > 0, idle);
            RoomAnchorLink.tapInvite(anchors, 0);
            // the server answers on a thread of its own
            RoomLinkMic.await(() -> false, idle);
            shown.append("\n  ").append(RoomAnchorLink.describe(anchors));
            RoomLinkMic.closeLinkDialog(anchor, idle);
            shown.append("\n  ").append(RoomEffects.openToolbarPanels(anchor, idle));
        } finally {
            ServiceManager.registerService(CurrentUser.class, viewer);
        }
        return shown.toString();
    }

    /**
     * The anchor's own room 7014, its viewers' link off: the link button's applications page lets in a viewer
     * who applied, and its End ends the link.
     */
    static String applications(Activity host) {
        CurrentUser viewer = ServiceManager.getService(CurrentUser.class);
        ServiceManager.registerService(CurrentUser.class, new HostUser(48L, "anchor-sec-48", "anchor"));
        try {
            RoomActivity anchor = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7014, "Apply show", 48, "anchor", 6)).setup().get();
            ShadowLooper.idleMainLooper();
            return "the anchor's room 7014: " + RoomLinkMic.letInAndEnd(anchor, org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper);
        } finally {
            ServiceManager.registerService(CurrentUser.class, viewer);
        }
    }

    /** A video room with its viewers' link on and no PK: this viewer applies from the link button, then takes the application back. */
    static String linkRoom(Activity host) {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7013, "Link night", 51, "host", 7)
                .putExtra("with_linkmic", true)).setup().get();
        ShadowLooper.idleMainLooper();
        return "the link room 7013: " + RoomLinkMic.applyAsGuest(room.roomFragment, ShadowLooper::idleMainLooper) + "; "
                + RoomLinkMic.takeBackApplication(room.roomFragment, org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper);
    }

    /** A radio room with its viewers' link on shows the voice link panel, where this viewer applies. */
    static String radio(Activity host) {
        RoomActivity radio = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7011, "Radio night", 49, "host", 8)
                .putExtra("stream_type", com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO.ordinal()).putExtra("with_linkmic", true)).setup().get();
        ShadowLooper.idleMainLooper();
        return "the radio room 7011: " + RoomLinkMic.applyForVoiceLink(radio.roomFragment, ShadowLooper::idleMainLooper);
    }

    /** A video talk room, a viewer on another device on its first seat: its seats show for this viewer. */
    static String videoTalk(Activity host) {
        RoomAnchorLink.seatGuest(7012);
        RoomActivity talk = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7012, "Talk room", 50, "host", 9)
                .putExtra("live_type_linkmic", true)).setup().get();
        RoomLinkMic.await(() -> !RoomAnchorLink.describeTalkSeats(talk.roomFragment).endsWith("all empty"), ShadowLooper::idleMainLooper);
        return "the video talk room 7012: " + RoomAnchorLink.describeTalkSeats(talk.roomFragment);
    }
}
