package com.example.host;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkUserListFragment;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.LiveRoomFragment;

import org.json.JSONException;

import localserver.OpenPlatformServer;

/**
 * G09: the anchor's link with other anchors. Two anchors of other devices are live; the anchor opens
 * the link dialog on its anchor link page, which lists them, and invites the first. Then two viewers
 * of the room ask to talk: the video talk page lists them.
 */
final class RoomAnchorLink {
    private RoomAnchorLink() {
    }

    static AnchorLinkUserListFragment openAnchorLink(FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        try {
            server.anchorRivals.addAnchor(8101, 201, "sec-cy", "Cy");
            server.anchorRivals.addAnchor(8102, 202, "sec-di", "Di");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        AnchorLinkUserListFragment page = AnchorLinkUserListFragment.newInstance(dialog, room.dataCenter);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "anchor_link_dialog");
        return page;
    }

    private static RecyclerView.ViewHolder row(AnchorLinkUserListFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.anchor_link_user_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps Invite on a row of the anchor link page. */
    static void tapInvite(AnchorLinkUserListFragment page, int position) {
        RecyclerView.ViewHolder holder = page.getView() == null ? null : row(page, position);
        if (holder != null) {
            holder.itemView.findViewById(R.id.anchor_link_user_invite).performClick();
        }
    }

    static String describe(AnchorLinkUserListFragment page) {
        StringBuilder anchors = new StringBuilder();
        RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.anchor_link_user_list);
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

    static VideoTalkDialogFragment openVideoTalk(FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        long roomId = room.dataCenter.<com.bytedance.android.livesdkapi.depend.model.live.Room>get("data_room").getId();
        server.linkMic.addViewer(roomId, 301, "sec-eve", "Eve");
        server.linkMic.addViewer(roomId, 302, "sec-fay", "Fay");
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        VideoTalkDialogFragment page = VideoTalkDialogFragment.newInstance(dialog, room.dataCenter, 0);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "video_talk_dialog");
        return page;
    }

    static String describeVideoTalk(VideoTalkDialogFragment page) {
        StringBuilder viewers = new StringBuilder();
        for (com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser user : page.getApplyAdapter().getUsers()) {
            viewers.append(viewers.length() == 0 ? "" : ", ").append(user.getUser().getNickName());
        }
        return "video talk page lists: " + viewers;
    }

    /** The viewer's seats of the room's video talk (the SDK's interact service makes the widget); another viewer is linked. */
    static com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget showTalkSeats(LiveRoomFragment room) {
        long roomId = room.dataCenter.<com.bytedance.android.livesdkapi.depend.model.live.Room>get("data_room").getId();
        OpenPlatformServer.start().linkMic.addViewer(roomId, 303, "sec-gil", "Gil");
        com.bytedance.android.live.network.ApiServiceProvider api = com.bytedance.android.live.network.ApiServiceProvider.getInstance();
        api.getService(com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi.class).invite(roomId, "sec-gil", 16).blockingFirst();
        api.getService(com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi.class).reply(roomId, "sec-gil", 1, 16).blockingFirst();
        android.widget.FrameLayout panel = new android.widget.FrameLayout(room.requireContext());
        panel.setId(android.view.View.generateViewId());
        ((android.view.ViewGroup) room.interactionFragment.getView()).addView(panel);
        com.bytedance.android.live.liveinteract.api.IInteractService interact =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.liveinteract.api.IInteractService.class);
        com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget widget =
                (com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget)
                        (interact != null ? interact : new com.bytedance.android.live.liveinteract.api.InteractService()).createLinkVideoTalkRoomGuestWidget();
        room.interactionFragment.widgetManager.load(panel.getId(), widget);
        com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl talk = com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl.getInstance();
        if (talk != null && talk.getQueue() instanceof com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager) {
            ((com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager) talk.getQueue()).refreshGuests(true);
        }
        return widget;
    }

    static String describeTalkSeats(com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget widget) {
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser first =
                widget.getWindowManager() == null ? null : widget.getWindowManager().guestAt(0);
        return "video talk seats: " + (first == null ? "all empty" : "seat 1 " + first.getUser().getNickName());
    }

    /** Another device's anchor invites this one to link: the link dialog shows the invite with its countdown. */
    static com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment openAnchorInvite(FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        com.bytedance.android.livesdkapi.depend.model.live.Room current = room.dataCenter.get("data_room");
        com.bytedance.android.livesdk.message.model.LinkMessage2 invite = new com.bytedance.android.livesdk.message.model.LinkMessage2();
        invite.messageType = 101;
        invite.linkId = server.linkMic.openChannel(8101, current.getOwnerUserId());
        invite.inviterId = 201;
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment page =
                com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment.newInstance(dialog, room.dataCenter, invite);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "anchor_invite_dialog");
        return page;
    }

    /** The anchor declines the invite: the server is answered. */
    static String declineAnchorInvite(com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment page) {
        if (page.getView() == null) {
            return "anchor invite page: not shown";
        }
        TextView decline = page.getView().findViewById(R.id.anchor_invite_reject);
        String shown = decline.getText().toString();
        decline.performClick();
        return "anchor invite page: " + page.getTitle() + ", " + shown + " tapped";
    }

    /** The guest opens the toolbar's emoji panel: it lists the room's emojis. */
    static com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog openEmojiPanel(FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        long roomId = room.dataCenter.<com.bytedance.android.livesdkapi.depend.model.live.Room>get("data_room").getId();
        try {
            server.talkEmojis.addEmoji(roomId, 1, "wave", server.getBaseUrl() + "/emoji/wave.png");
            server.talkEmojis.addEmoji(roomId, 2, "laugh", server.getBaseUrl() + "/emoji/laugh.png");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // what the toolbar's emoji button (EmojiTipsBehavior) does
        com.bytedance.android.livesdk.widget.CommonBottomDialog panel = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.liveinteract.api.IInteractService.class).getDynamicEmojiDialog(activity, room.dataCenter, "bottom");
        panel.show();
        return (com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog) panel;
    }

    static String describeEmojiPanel(com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog panel) {
        StringBuilder emojis = new StringBuilder();
        for (com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase item : panel.getAdapter().getItems()) {
            if (item instanceof com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji) {
                emojis.append(emojis.length() == 0 ? "" : ", ").append(((com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji) item).emojiName);
            }
        }
        return "emoji panel lists: " + emojis;
    }

    /** The anchor's interact page of the link dialog: the PK and anchor link tabs. */
    static com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractContainerFragment openInteract(FragmentActivity activity, LiveRoomFragment room) {
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractContainerFragment page =
                com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractContainerFragment.newInstance(dialog, room.dataCenter, 0);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "anchor_interact_dialog");
        return page;
    }

    static String describeInteract(com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractContainerFragment page) {
        if (page.tabLayout == null) {
            return "anchor interact page: not shown";
        }
        return "anchor interact page: tabs " + page.tabLayout.getTabAt(0).getText() + ", " + page.tabLayout.getTabAt(1).getText()
                + "; showing tab " + page.viewPager.getCurrentItem();
    }
}
