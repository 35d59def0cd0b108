package com.example.host;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSearchFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleScorePair;

import java.util.ArrayList;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

/**
 * Link-mic and PK. In the viewer's room (which has its viewers' link on and a PK with another
 * anchor's room), the room's link control loaded the PK panels and the viewer's link bar: a decoded
 * battle message starts the PK and link messages carry the scores; the anchor lets this viewer in and the
 * viewer ends the link, then asks to link again from the toolbar's link button. In a video room with its
 * viewers' link and no PK, the viewer applies from the link button and takes the application back. In the
 * anchor's own room, the anchor's toolbar's link button opens the link dialog, whose invite page invites the
 * two viewers (in another, whose applications page lets a viewer in and ends the link), and its PK button the
 * PK page, where the anchor invites a rival, searches, takes the invite back and matches at random. A radio
 * room's viewer applies for a voice link on the room's voice panel.
 */
final class RoomLinkMic {
    private RoomLinkMic() {
    }

    /** The widget of {@code type} that the room's layer loaded, or null. */
    static <T> T loaded(LiveRoomFragment room, Class<T> type) {
        for (Object widget : room.interactionFragment.widgetManager.widgetViewGroupHashMap.keySet()) {
            if (type.isInstance(widget)) {
                return type.cast(widget);
            }
        }
        return null;
    }

    /** The view of a button of the room's toolbar (the anchor's own toolbar in the anchor's room), or null. */
    static View toolbarButton(boolean anchor, ToolbarButton button) {
        return ((ToolbarBehaviorManager) (anchor ? ToolbarManager.getFansToolbar() : ToolbarManager.getRoomToolbar()))
                .getViewMap().get(button.extended());
    }

    /** Taps a button of the anchor's toolbar; gives the page the link dialog shows then, or null. */
    static Object tapAnchorButton(FragmentActivity activity, ToolbarButton button, Runnable idle) {
        View view = toolbarButton(true, button);
        if (view == null) {
            return null;
        }
        view.performClick();
        idle.run();
        return page(activity);
    }

    /**
     * Taps a button of the anchor's toolbar, then the view {@code entry} of the page the link dialog shows;
     * gives the page of {@code type} that the dialog shows then, or null.
     */
    static <T> T tapAnchorEntry(FragmentActivity activity, ToolbarButton button, int entry, Class<T> type, Runnable idle) {
        Object first = tapAnchorButton(activity, button, idle);
        if (!(first instanceof androidx.fragment.app.Fragment)) {
            return null;
        }
        ((androidx.fragment.app.Fragment) first).requireView().findViewById(entry).performClick();
        await(() -> type.isInstance(page(activity)), idle);
        return type.isInstance(page(activity)) ? type.cast(page(activity)) : null;
    }

    /** The page the anchor's link dialog shows, or null. */
    static Object page(FragmentActivity activity) {
        LinkDialog dialog = (LinkDialog) activity.getSupportFragmentManager().findFragmentByTag("link_dialog");
        return dialog == null || dialog.pageStack.isEmpty() ? null : dialog.pageStack.peek();
    }

    /** The anchor closes the link dialog. */
    static void closeLinkDialog(FragmentActivity activity, Runnable idle) {
        LinkDialog dialog = (LinkDialog) activity.getSupportFragmentManager().findFragmentByTag("link_dialog");
        if (dialog != null) {
            dialog.dismiss();
        }
        idle.run();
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

    /** The link with the other anchor's room ends (the server's link message of kind 4): the room leaves its PK. */
    static void endPkLink(LiveRoomFragment room) {
        com.bytedance.android.livesdk.message.model.LinkMessage end = new com.bytedance.android.livesdk.message.model.LinkMessage();
        end.messageType = 4;
        room.messageManager.insertMessage(end);
    }

    static String describePk(LiveRoomFragment room) {
        View panel = room.getView().findViewById(R.id.pk_progress_bar);
        return "pk " + LinkCrossRoomDataHolder.inst().get("data_pk_state") + ", scores "
                + LinkCrossRoomDataHolder.inst().get("data_pk_left_score") + " : "
                + LinkCrossRoomDataHolder.inst().get("data_pk_right_score") + ", "
                + LinkCrossRoomDataHolder.inst().get("data_pk_time_left") + " s left; the room's PK panel "
                + (panel != null && panel.isShown() ? "shows" : "does not show");
    }

    /** The anchor's link dialog on its invite page: the anchor's toolbar's link button while the viewers' link is on. */
    static InteractAudienceInviteFragment openInviteDialog(RoomActivity anchor, Runnable idle) {
        OpenPlatformServer server = OpenPlatformServer.start();
        // two viewers on other devices have entered the room
        server.linkMic.addViewer(anchor.roomFragment.room.getId(), 3, "sec-viewer", "viewer");
        server.linkMic.addViewer(anchor.roomFragment.room.getId(), 4, "sec-other", "other");
        Object page = tapAnchorButton(anchor, ToolbarButton.INTERACTION, idle);
        if (!(page instanceof InteractAudienceInviteFragment)) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView list = ((InteractAudienceInviteFragment) page).getView().findViewById(R.id.audience_invite_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, idle);
        return (InteractAudienceInviteFragment) page;
    }

    /** Two anchors go live on other devices. */
    static void addRivals() {
        try {
            OpenPlatformServer.start().anchorRivals.addAnchor(7101, 71, "sec-rival", "rival");
            OpenPlatformServer.start().anchorRivals.addAnchor(7102, 72, "sec-rival2", "rival2");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The anchor's PK button: the link dialog's entrance page, whose PK entry lists the anchors live on other devices. */
    static InteractPKUserListFragment openPkPage(RoomActivity anchor, Runnable idle) {
        return tapAnchorEntry(anchor, ToolbarButton.PK, R.id.pk_entrance_title, InteractPKUserListFragment.class, idle);
    }

    /** Taps Invite to PK on a row of the PK page. */
    static void tapPkInvite(InteractPKUserListFragment page, int row) {
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.pk_user_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder != null) {
            holder.itemView.findViewById(R.id.pk_user_action).performClick();
        }
    }

    static String describePkInvite(InteractPKUserListFragment page) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        boolean invited = OpenPlatformServer.start().linkMic.channelStatus(holder.channelId) == LinkMicRooms.INVITED;
        return "PK page lists " + page.total + " anchors; " + (invited ? "anchor " + holder.inviteeUserId + " invited to a PK" : "no PK invite");
    }

    /** From the PK page, opens the rival search, types {@code name}, taps Search and invites the first anchor found. */
    static InteractPKSearchFragment searchAndInvite(InteractPKUserListFragment page, String name, Runnable idle) {
        page.searchButton.performClick();
        idle.run();
        InteractPKSearchFragment search = (InteractPKSearchFragment) ((LinkDialog) page.dialog).pageStack.peek();
        search.input.setText(name);
        search.getView().findViewById(R.id.pk_search_button).performClick();
        idle.run();
        search.resultList.measure(0, 0);
        search.resultList.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = search.resultList.findViewHolderForAdapterPosition(0);
        if (row != null && !search.searchPresenter.items.isEmpty()) {
            row.itemView.findViewById(R.id.pk_user_action).performClick();
            idle.run();
        }
        return search;
    }

    static String describeSearch(InteractPKSearchFragment search) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        boolean invited = OpenPlatformServer.start().linkMic.channelStatus(holder.channelId) == LinkMicRooms.INVITED;
        return "PK search \"" + search.searchPresenter.keyword + "\" found " + search.searchPresenter.items.size() + " anchor(s); "
                + (invited ? "anchor " + holder.inviteeUserId + " invited to a PK" : "no PK invite") + "; rivals panel: "
                + ((android.widget.TextView) ((android.view.ViewGroup) search.getView().findViewById(R.id.pk_panel_list)).getChildAt(0)).getText();
    }

    /**
     * While the invite waits, the anchor's PK button asks whether to take it back: the anchor does. Then,
     * the dialog closed, the PK page's random match row starts a random PK match while another device's
     * anchor (room 7102) is matching too: the server pairs them and the rival is invited.
     */
    static String takeBackAndMatch(RoomActivity anchor, Runnable idle) {
        long invited = LinkCrossRoomDataHolder.inst().channelId;
        toolbarButton(true, ToolbarButton.PK).performClick();
        idle.run();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("PkCancelMatchDialog");
        if (sheet != null) {
            sheet.requireView().findViewById(R.id.pk_dialog_right_button).performClick();
        }
        await(() -> LinkCrossRoomDataHolder.inst().channelId == 0, idle);
        String shown = "PK invite taken back: " + (OpenPlatformServer.start().linkMic.channelStatus(invited) != LinkMicRooms.INVITED);
        closeLinkDialog(anchor, idle);
        OpenPlatformServer.start().anchorRivals.startMatching(7102);
        InteractPKUserListFragment page = openPkPage(anchor, idle);
        androidx.recyclerview.widget.RecyclerView list = page == null ? null : page.getView().findViewById(R.id.pk_user_list);
        if (list == null) {
            return shown + "; no PK page";
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder random = list.findViewHolderForAdapterPosition(0);
        if (random != null && random.itemView.findViewById(R.id.pk_random_button) != null) {
            random.itemView.findViewById(R.id.pk_random_button).performClick();
        }
        await(() -> page(anchor) instanceof InteractPKMatchFragment, idle);
        Object match = page(anchor);
        // the server answers on a thread of its own
        await(() -> LinkCrossRoomDataHolder.inst().channelId != 0, idle);
        shown += "; random PK: " + (match instanceof InteractPKMatchFragment ? ((InteractPKMatchFragment) match).titleText.getText() : "no match page");
        closeLinkDialog(anchor, idle);
        return shown;
    }

    static void await(java.util.function.BooleanSupplier condition, Runnable idle) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        idle.run();
    }

    /** Taps Invite on the invite page's row of the viewer {@code name}. */
    static void tapInvite(InteractAudienceInviteFragment page, String name) {
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.audience_invite_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            if (holder != null && name.contentEquals(((android.widget.TextView) holder.itemView.findViewById(R.id.tvUserName)).getText())) {
                holder.itemView.findViewById(R.id.btLink).performClick();
            }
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

    /** The anchor lets this device's viewer into the link (a link message of kind 2). */
    static void letGuestIn(LiveRoomFragment room) {
        LinkMessage2 letIn = new LinkMessage2();
        letIn.messageType = 2;
        room.messageManager.insertMessage(letIn);
    }

    /** The guest taps End link and confirms. */
    static void endGuestLink(LinkInRoomVideoGuestWidget guest) {
        guest.contentView.findViewById(R.id.guest_link_end).performClick();
        guest.endDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String describeGuest(LiveRoomFragment room, LinkInRoomVideoGuestWidget guest) {
        if (guest == null) {
            return "the room shows no guest link bar";
        }
        boolean linked = OpenPlatformServer.start().linkMic.guestLinked(room.room.getId());
        return "guest " + (linked ? "linked" : "watching") + ", bar " + (guest.contentView.isShown() ? "shown" : "hidden")
                + ", link state " + com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().getLinkState();
    }

    /**
     * This device's viewer taps the room toolbar's link button: the link sheet asks how to link; the viewer
     * picks video, the server's check lets it through, it applies and waits for the anchor.
     */
    static String applyAsGuest(LiveRoomFragment room, Runnable idle) {
        View link = toolbarButton(false, ToolbarButton.INTERACTION);
        LinkControlWidget control = loaded(room, LinkControlWidget.class);
        if (link == null || control == null) {
            return "the room's toolbar shows no link button";
        }
        link.performClick();
        if (control.guestDialog == null || !control.guestDialog.isShowing()) {
            return "the link button opens no link sheet";
        }
        control.guestDialog.findViewById(R.id.open_video).performClick();
        await(() -> com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().value == 1, idle);
        boolean waiting = com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().value == 1;
        return "the toolbar's link button opens the link sheet; video picked: guest " + (waiting ? "applied, waiting for the anchor as "
                + com.bytedance.android.live.linkpk.LinkPkDataManager.getInstance().anchorId : "could not apply");
    }

    /**
     * The viewer who applied taps the link button again: the sheet offers Disconnect, which the viewer confirms
     * ({@code latestDialog}, the dialog shown last); the application is taken back at the server, and the sheet
     * offers the link again.
     */
    static String takeBackApplication(LiveRoomFragment room, java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        View link = toolbarButton(false, ToolbarButton.INTERACTION);
        LinkControlWidget control = loaded(room, LinkControlWidget.class);
        LinkMicRooms linkMic = OpenPlatformServer.start().linkMic;
        long id = room.room.getId();
        if (link == null || control == null || !linkMic.applied(id)) {
            return "no application to take back";
        }
        link.performClick();
        control.guestDialog.findViewById(R.id.disconnect).performClick();
        latestDialog.get().findViewById(R.id.ttlive_confirm_right).performClick();
        await(() -> !linkMic.applied(id) && Integer.valueOf(0).equals(
                com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().getLinkState()), idle);
        link.performClick();
        boolean offered = control.guestDialog.findViewById(R.id.open_video).isShown();
        control.guestDialog.dismiss();
        return "Disconnect confirmed on the link sheet: the server holds " + (linkMic.applied(id) ? "the application still" : "no application")
                + ", the sheet " + (offered ? "offers the video and voice link again" : "does not offer the link");
    }

    /**
     * In the anchor's own room, its viewers' link off, a viewer on another device has applied: the link button's
     * page turns the link on through its applications choice, whose page lets the viewer in; the page's End,
     * confirmed ({@code latestDialog}), ends the link at the server.
     */
    static String letInAndEnd(RoomActivity anchor, java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        long id = anchor.roomFragment.room.getId();
        LinkMicRooms linkMic = OpenPlatformServer.start().linkMic;
        linkMic.addViewer(id, 5, "sec-applicant", "applicant");
        linkMic.apply(id, "sec-applicant");
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment page = tapAnchorEntry(anchor,
                ToolbarButton.INTERACTION, R.id.audience_type_apply,
                com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment.class, idle);
        if (page == null) {
            return "the link button's page offers no applications";
        }
        // the anchor's side of the link joins it as the link turns on
        await(() -> page.applyFragment.adapter.users.size() == 1
                && com.bytedance.android.live.liveinteract.plantform.base.AnchorService.AnchorLocator.getService() != null, idle);
        androidx.recyclerview.widget.RecyclerView list = page.applyFragment.getView().findViewById(R.id.audience_apply_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        if (list.getChildCount() == 0) {
            return "the applications page lists no viewer";
        }
        list.getChildAt(0).findViewById(R.id.btLink).performClick();
        await(() -> linkMic.linkStatus(id, "sec-applicant") == LinkMicRooms.LINKED, idle);
        String shown = "applications page: applicant let in, " + status(linkMic.linkStatus(id, "sec-applicant"));
        page.getContainer().findViewById(R.id.title_cancel).performClick();
        ((android.app.AlertDialog) latestDialog.get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> linkMic.linkStatus(id, "sec-applicant") == LinkMicRooms.WATCHING, idle);
        closeLinkDialog(anchor, idle);
        return shown + "; End confirmed: applicant " + status(linkMic.linkStatus(id, "sec-applicant"));
    }

    /**
     * A radio room with its viewers' link on shows its voice link panel (which the room's link control
     * loads): the viewer (microphone allowed) taps Apply to talk (the server's check, the apply) and waits.
     */
    static String applyForVoiceLink(LiveRoomFragment room, Runnable idle) {
        LinkControlWidget control = loaded(room, LinkControlWidget.class);
        if (control == null || !(control.audioLinkWidget instanceof com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget)) {
            return "the radio room shows no voice link panel";
        }
        com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget voice =
                (com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget) control.audioLinkWidget;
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
        View sheet = voice.invitedDialog == null ? null : voice.invitedDialog.getView();
        shown += "; invite sheet " + (sheet == null ? "not shown" : "'" + ((android.widget.TextView) sheet.findViewById(R.id.titleTxt)).getText() + "'");
        if (voice.invitedDialog != null && voice.invitedDialog.isAdded()) {
            voice.invitedDialog.dismissAllowingStateLoss();
        }
        return shown;
    }
}
