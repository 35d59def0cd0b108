package com.example.host;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkUserListFragment;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;

import org.json.JSONException;

import localserver.OpenPlatformServer;

/**
 * The anchor's link with other anchors and the video talk. Two anchors of other devices are live;
 * in the anchor's own room, the PK button's entrance page opens the anchor link page, which lists them,
 * and the anchor invites the first. Two viewers ask to talk: the anchor's link button turns the video
 * talk on and the talk page lists them. A viewer of a video talk room sees its seats.
 */
final class RoomAnchorLink {
    private RoomAnchorLink() {
    }

    /** The anchor's PK button, then the entrance page's anchor link entry (the anchor link is on in the settings). */
    static AnchorLinkUserListFragment openAnchorLink(RoomActivity anchor, Runnable idle) {
        OpenPlatformServer server = OpenPlatformServer.start();
        try {
            server.anchorRivals.addAnchor(8101, 201, "sec-cy", "Cy");
            server.anchorRivals.addAnchor(8102, 202, "sec-di", "Di");
            org.json.JSONObject settings = com.bytedance.android.live.core.setting.SettingsCache.mapSettingFlag(false);
            com.bytedance.android.live.core.setting.SettingsCache.update(settings.put("live_anchor_link_enable", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return RoomLinkMic.tapAnchorEntry(anchor, ToolbarButton.PK, R.id.anchor_link_entrance, AnchorLinkUserListFragment.class, idle);
    }

    private static RecyclerView.ViewHolder row(AnchorLinkUserListFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.anchor_link_user_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps Invite on a row of the anchor link page. */
    static void tapInvite(AnchorLinkUserListFragment page, int position) {
        RecyclerView.ViewHolder holder = page == null || page.getView() == null ? null : row(page, position);
        if (holder != null) {
            holder.itemView.findViewById(R.id.anchor_link_user_invite).performClick();
        }
    }

    static String describe(AnchorLinkUserListFragment page) {
        StringBuilder anchors = new StringBuilder();
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.anchor_link_user_list);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(page, i);
            if (holder != null) {
                anchors.append(anchors.length() == 0 ? "" : ", ")
                        .append(((TextView) holder.itemView.findViewById(R.id.anchor_link_user_name)).getText())
                        .append(" (").append(((TextView) holder.itemView.findViewById(R.id.anchor_link_user_invite)).getText()).append(')');
            }
        }
        return "anchor link page: " + anchors + "; invited anchor " + LinkCrossRoomDataHolder.getInstance().inviteeUserId;
    }

    /** The anchor's link button, while the viewers' link is off: the page that picks how viewers link; the anchor picks the video talk. */
    static VideoTalkDialogFragment openVideoTalk(RoomActivity anchor, Runnable idle) {
        OpenPlatformServer server = OpenPlatformServer.start();
        long roomId = anchor.roomFragment.room.getId();
        server.linkMic.addViewer(roomId, 301, "sec-eve", "Eve");
        server.linkMic.addViewer(roomId, 302, "sec-fay", "Fay");
        return RoomLinkMic.tapAnchorEntry(anchor, ToolbarButton.INTERACTION, R.id.audience_type_video, VideoTalkDialogFragment.class, idle);
    }

    static String describeVideoTalk(VideoTalkDialogFragment page) {
        if (page == null) {
            return "no video talk page";
        }
        StringBuilder viewers = new StringBuilder();
        for (com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser user : page.getApplyAdapter().getUsers()) {
            viewers.append(viewers.length() == 0 ? "" : ", ").append(user.getUser().getNickName());
        }
        return "video talk on; the talk page lists: " + viewers;
    }

    /** A viewer on another device (Gil) is on the first seat of the video talk room {@code roomId}, as its anchor let it in. */
    static void seatGuest(long roomId) {
        OpenPlatformServer.start().linkMic.addViewer(roomId, 303, "sec-gil", "Gil");
        com.bytedance.android.live.network.ApiServiceProvider api = com.bytedance.android.live.network.ApiServiceProvider.getInstance();
        api.getService(com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi.class).invite(roomId, "sec-gil", 16).blockingFirst();
        api.getService(com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi.class).reply(roomId, "sec-gil", 1, 16).blockingFirst();
    }

    /** The seats of a video talk room, which its link control loaded for this viewer. */
    static String describeTalkSeats(LiveRoomFragment room) {
        VideoTalkRoomGuestWidget widget = RoomLinkMic.loaded(room, VideoTalkRoomGuestWidget.class);
        if (widget == null) {
            return "the video talk room shows no seats";
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser first =
                widget.getWindowManager() == null ? null : widget.getWindowManager().guestAt(0);
        return "video talk room's seats: " + (first == null ? "all empty" : "seat 1 " + first.getUser().getNickName());
    }
}
