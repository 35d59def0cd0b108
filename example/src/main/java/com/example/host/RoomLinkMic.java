package com.example.host;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkPKMvpWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkPKWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleScorePair;
import com.bytedance.retrofit2.Retrofit;

import java.util.ArrayList;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

/**
 * G04: link-mic and PK in the open room. The room loads its PK panels; a decoded battle message starts a PK
 * and link messages carry the two sides' scores, which the panels show. The anchor opens the
 * link-mic dialog on its invite page and invites the two viewers that the local server has in the
 * room. The viewer's own link: let in by the anchor, the guest is linked, then ends the link.
 */
final class RoomLinkMic {
    private RoomLinkMic() {
    }

    /** Loads the PK panels into the room, as the room does for a cross-room link. */
    static LinkPKWidget loadPkPanels(LiveRoomFragment room) {
        // the host app starts Fresco, which the SDK's image views draw with
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(room.requireContext().getApplicationContext());
        }
        FrameLayout panels = new FrameLayout(room.requireContext());
        ((ViewGroup) room.getView()).addView(panels);
        room.interactionFragment.widgetManager.load(panels, LinkPKMvpWidget.class);
        return room.interactionFragment.widgetManager.load(panels, LinkPKWidget.class);
    }

    /**
     * A battle of {@code seconds} starting now (the server's battle message, decoded by the live SDK: its
     * setting's start and length), then the scores, as the message SDK hands them on.
     */
    static void handBattle(LiveRoomFragment room, int seconds, long leftScore, long rightScore) {
        byte[] battle = new RoomActivity.Wire()
                .message(2, new RoomActivity.Wire().varint(3, System.currentTimeMillis()).varint(4, seconds)).bytes();
        try {
            room.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) com.bytedance.android.live.service.ServiceManager
                    .getService(com.bytedance.android.live.network.api.INetworkService.class).getProtoDecoder(BattleInfoMessage.class)
                    .decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(battle)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        LinkMessage2 scores = new LinkMessage2();
        scores.battleScorePairs = new ArrayList<>();
        scores.battleScorePairs.add(pair(1, leftScore));
        scores.battleScorePairs.add(pair(2, rightScore));
        room.messageManager.insertMessage(scores);
    }

    private static BattleScorePair pair(int team, long score) {
        BattleScorePair pair = new BattleScorePair();
        pair.teamId = team;
        pair.score = score;
        return pair;
    }

    static String describePk(LinkPKWidget panel) {
        return "pk " + LinkCrossRoomDataHolder.inst().get("data_pk_state") + ", scores "
                + LinkCrossRoomDataHolder.inst().get("data_pk_left_score") + " : "
                + LinkCrossRoomDataHolder.inst().get("data_pk_right_score") + ", "
                + LinkCrossRoomDataHolder.inst().get("data_pk_time_left") + " s left";
    }

    /** The anchor's link-mic dialog on its invite page, for the room the fragment holds. */
    static InteractAudienceInviteFragment openInviteDialog(FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        if (ApiServiceProvider.hostConfig == null) {
            String base = server.getBaseUrl() + "/";
            ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        }
        // two viewers on other devices have entered the room
        server.linkMic.addViewer(room.room.getId(), 3, "sec-viewer", "viewer");
        server.linkMic.addViewer(room.room.getId(), 4, "sec-other", "other");
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        InteractAudienceInviteFragment page = InteractAudienceInviteFragment.newInstance(dialog, room.dataCenter);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link_dialog");
        return page;
    }

    /** The link dialog's PK page, listing the anchors live on other devices (two come in first). */
    static com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment openPkPage(
            FragmentActivity activity, LiveRoomFragment room) {
        OpenPlatformServer server = OpenPlatformServer.start();
        try {
            server.anchorRivals.addAnchor(7101, 71, "sec-rival", "rival");
            server.anchorRivals.addAnchor(7102, 72, "sec-rival2", "rival2");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        LinkDialog dialog = LinkDialog.newInstance(room.dataCenter, activity).build();
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment page =
                com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment.newInstance(
                        dialog, com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment.LIST_TYPE_RECOMMEND,
                        room.dataCenter, true);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "pk_dialog");
        return page;
    }

    /** Taps Invite to PK on a row of the PK page. */
    static void tapPkInvite(com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment page, int row) {
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(com.bytedance.android.livesdk.R.id.pk_user_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder != null) {
            holder.itemView.findViewById(com.bytedance.android.livesdk.R.id.pk_user_action).performClick();
        }
    }

    static String describePkInvite(com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment page) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        boolean invited = OpenPlatformServer.start().linkMic.channelStatus(holder.channelId) == LinkMicRooms.INVITED;
        return "PK page lists " + page.total + " anchors; " + (invited ? "anchor " + holder.inviteeUserId + " invited to a PK" : "no PK invite");
    }

    /** From the PK page, opens the rival search, searches {@code name} and invites the first anchor found. */
    static com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSearchFragment searchAndInvite(
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment page, String name,
            Runnable idle) {
        page.searchButton.performClick();
        idle.run();
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSearchFragment search =
                (com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSearchFragment) ((LinkDialog) page.dialog).pageStack.peek();
        search.search(name);
        idle.run();
        search.resultList.measure(0, 0);
        search.resultList.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = search.resultList.findViewHolderForAdapterPosition(0);
        if (row != null && !search.searchPresenter.items.isEmpty()) {
            row.itemView.findViewById(com.bytedance.android.livesdk.R.id.pk_user_action).performClick();
            idle.run();
        }
        return search;
    }

    static String describeSearch(com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSearchFragment search) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        boolean invited = OpenPlatformServer.start().linkMic.channelStatus(holder.channelId) == LinkMicRooms.INVITED;
        return "PK search \"" + search.searchPresenter.keyword + "\" found " + search.searchPresenter.items.size() + " anchor(s); "
                + (invited ? "anchor " + holder.inviteeUserId + " invited to a PK" : "no PK invite") + "; rivals panel: "
                + ((android.widget.TextView) ((android.view.ViewGroup) search.getView().findViewById(com.bytedance.android.livesdk.R.id.pk_panel_list)).getChildAt(0)).getText();
    }

    /**
     * From the PK page, the anchor starts a random PK match while another device's anchor (room
     * 7102) is matching too: the server pairs them and the rival is invited.
     */
    static com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment randomMatch(
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment page,
            LiveRoomFragment room, Runnable idle) {
        OpenPlatformServer.start().anchorRivals.startMatching(7102);
        LinkCrossRoomDataHolder.inst().channelId = 0;
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment match =
                com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment.newInstance(
                        page.dialog, room.dataCenter, 0);
        page.dialog.goToFragment(match);
        // the server answers on a thread of its own
        for (int i = 0; i < 200 && LinkCrossRoomDataHolder.inst().channelId == 0; i++) {
            idle.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        idle.run();
        return match;
    }

    static String describeMatch(com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment match) {
        return "random PK: " + match.titleText.getText();
    }

    /**
     * The room toolbar's link button, as the room's link control sets it: the count of link
     * applications it shows, then a tap (a viewer gets the link sheet, the anchor the link dialog).
     */
    static String tapToolbarLinkButton(LiveRoomFragment room) {
        com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget control =
                (com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget) com.bytedance.android.live.service.ServiceManager
                        .getService(com.bytedance.android.live.liveinteract.api.IInteractService.class).createLinkControlWidget(null);
        room.interactionFragment.widgetManager.load(control);
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager toolbar =
                (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager)
                        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getRoomToolbar();
        if (toolbar.getDataCenter() == null) {
            toolbar.setDataCenter(room.dataCenter);
        }
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton interaction =
                com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION;
        android.view.View button = android.view.LayoutInflater.from(room.requireContext()).inflate(interaction.getLayoutId(), null);
        toolbar.registerButtonView(interaction.extended(), button);
        room.dataCenter.put("data_interact_number_dot_show", "2");
        android.widget.TextView count = button.findViewById(com.bytedance.android.livesdk.R.id.toolbar_number_text);
        button.performClick();
        String opened = control.guestDialog != null && control.guestDialog.isShowing() ? "the viewer's link sheet"
                : control.linkDialog != null ? "the link dialog" : "nothing";
        String shown = "toolbar link button shows " + count.getText() + " application(s); a tap opens " + opened;
        if (control.guestDialog != null) {
            control.guestDialog.dismiss();
        }
        toolbar.unregisterButtonView(interaction, button);
        room.interactionFragment.widgetManager.unload(control);
        return shown;
    }

    /** Taps Invite on a row of the invite page. */
    static void tapInvite(InteractAudienceInviteFragment page, int row) {
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(com.bytedance.android.livesdk.R.id.audience_invite_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder != null) {
            holder.itemView.findViewById(com.bytedance.android.livesdk.R.id.btLink).performClick();
        }
    }

    static String describeInvites(LiveRoomFragment room) {
        LinkMicRooms linkMic = OpenPlatformServer.start().linkMic;
        long id = room.room.getId();
        return "viewer " + status(linkMic.linkStatus(id, "sec-viewer")) + ", other " + status(linkMic.linkStatus(id, "sec-other"));
    }

    private static String status(int linkStatus) {
        return linkStatus == LinkMicRooms.INVITED ? "invited" : linkStatus == LinkMicRooms.LINKED ? "linked" : "watching";
    }

    /** The viewer's own link bar, loaded into the room as the room does for a viewer. */
    static LinkInRoomVideoGuestWidget loadGuestLink(LiveRoomFragment room) {
        FrameLayout bar = new FrameLayout(room.requireContext());
        ((ViewGroup) room.getView()).addView(bar);
        return room.interactionFragment.widgetManager.load(bar, LinkInRoomVideoGuestWidget.class);
    }

    /** The anchor lets this device's viewer into the link (a link message of kind 2). */
    static void letGuestIn(LiveRoomFragment room) {
        LinkMessage2 letIn = new LinkMessage2();
        letIn.messageType = 2;
        room.messageManager.insertMessage(letIn);
    }

    /** The guest taps End link and confirms. */
    static void endGuestLink(LinkInRoomVideoGuestWidget guest) {
        guest.contentView.findViewById(com.bytedance.android.livesdk.R.id.guest_link_end).performClick();
        guest.endDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String describeGuest(LiveRoomFragment room, LinkInRoomVideoGuestWidget guest) {
        boolean linked = OpenPlatformServer.start().linkMic.guestLinked(room.room.getId());
        return "guest " + (linked ? "linked" : "watching") + ", bar " + (guest.contentView.isShown() ? "shown" : "hidden")
                + ", link state " + com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().getLinkState();
    }

    /** This device's viewer asks to link: the server's check lets it through, it applies and waits for the anchor. */
    static String applyAsGuest(LinkInRoomVideoGuestWidget guest, Runnable idle) {
        guest.guestPresenter.verifyPermission();
        for (int i = 0; i < 100 && com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().value != 1; i++) {
            idle.run();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        boolean waiting = com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().value == 1;
        return "guest " + (waiting ? "applied, waiting for the anchor as " + com.bytedance.android.live.linkpk.LinkPkDataManager.getInstance().anchorId
                : "could not apply");
    }

    /**
     * The voice link panel (what the link service makes for an audio room), loaded into the room's link
     * frame: the viewer (microphone allowed) taps Apply to talk (the server's check, the apply) and waits.
     */
    static String applyForVoiceLink(LiveRoomFragment room, Runnable idle) {
        com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget voice =
                (com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget) com.bytedance.android.live.service.ServiceManager
                        .getService(com.bytedance.android.live.liveinteract.api.IInteractService.class).createLinkInRoomAudioWidget(null, null);
        room.interactionFragment.widgetManager.load(com.bytedance.android.livesdk.R.id.link_video_frame, voice);
        String before = voice.actionView.getText().toString();
        voice.actionView.performClick();
        for (int i = 0; i < 100 && voice.guestState != com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget.GUEST_APPLIED; i++) {
            idle.run();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        String shown = "voice link panel (" + voice.seats.size() + " seats): '" + before + "' tapped, now '" + voice.stateView.getText()
                + "', waiting sheet " + (voice.waitingDialog != null && voice.waitingDialog.isShowing() ? "shown" : "not shown");
        // the anchor invites this viewer to talk (a link message of kind 12): the invite sheet asks
        LinkMessage2 invite = new LinkMessage2();
        invite.messageType = 12;
        invite.mFromUserId = room.room.getOwnerUserId();
        invite.secFromUserId = "sec-anchor";
        room.messageManager.insertMessage(invite);
        for (int i = 0; i < 50 && voice.invitedDialog == null; i++) {
            idle.run();
        }
        idle.run();
        android.view.View sheet = voice.invitedDialog == null ? null : voice.invitedDialog.getView();
        shown += "; invite sheet " + (sheet == null ? "not shown" : "'" + ((android.widget.TextView) sheet.findViewById(
                com.bytedance.android.livesdk.R.id.titleTxt)).getText() + "'");
        if (voice.invitedDialog != null && voice.invitedDialog.isAdded()) {
            voice.invitedDialog.dismissAllowingStateLoss();
        }
        room.interactionFragment.widgetManager.unload(voice);
        return shown;
    }
}
