package com.example.host;

import android.content.Intent;

import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the example host under Robolectric and prints what it shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostRun {
    @Test
    public void start() {
        // the local server offers the viewer the day's welfare red packet
        localserver.OpenPlatformServer.start().welfare.newDay();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // the sign-in app answers by starting the host's sign-in entry: open it as Android would
        Intent next;
        RoomActivity room = null;
        java.util.List<LiveFeatureActivity> livePages = new java.util.ArrayList<>();
        AnchorActivity anchor = null;
        org.robolectric.android.controller.ActivityController<com.ss.android.ugc.aweme.live.LiveBroadcastActivity> broadcastPage = null;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (DefaultDouyinAuthorizeActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class, next).create();
            } else if (RoomActivity.class.getName().equals(next.getComponent().getClassName())) {
                room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
                try {
                    room.receiveMessages();
                } catch (Exception e) {
                    System.out.println("[host] room messages: " + e);
                }
            } else if (LiveFeatureActivity.class.getName().equals(next.getComponent().getClassName())) {
                livePages.add(Robolectric.buildActivity(LiveFeatureActivity.class, next).setup().get());
            } else if (AnchorActivity.class.getName().equals(next.getComponent().getClassName())) {
                anchor = Robolectric.buildActivity(AnchorActivity.class, next).setup().get();
            }
        }
        // the SDKs start on threads of their own and call back on the main thread
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // two viewers' chat messages reach the open room's chat list
        if (room != null) {
            RoomChatAndToolbar.handChat(room.roomFragment, 3, "viewer", "hello [smile]");
            RoomChatAndToolbar.handChat(room.roomFragment, 4, "other", "hi");
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomChatAndToolbar.describeTopLeftBanner(room.roomFragment));
            // the viewer double-taps the room three times: three likes, a heart at each tap
            System.out.println("[host] " + RoomChatAndToolbar.likeRoom(room.roomFragment, 3));
            // a lucky box pushed to the room is announced under its entrance
            RoomChatAndToolbar.handLuckyBox(room.roomFragment, 81, "lucky sender", 60);
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
            }
            android.widget.PopupWindow notice = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("[host] lucky box notice: " + (notice == null || !notice.isShowing() ? "none"
                    : ((android.widget.TextView) notice.getContentView().findViewById(com.bytedance.android.livesdk.R.id.lucky_box_notice_title)).getText()
                    + ", " + ((android.widget.TextView) notice.getContentView().findViewById(com.bytedance.android.livesdk.R.id.lucky_box_notice_desc)).getText()));
            // the server's gift, the anchor's pause notice and a voice comment reach the room's chat list
            System.out.println("[host] " + RoomTextItems.show(room.roomFragment, ShadowLooper::idleMainLooper));
            // with backtrack on, the toolbar's record button is the backtrack button
            System.out.println("[host] " + RoomChatAndToolbar.describeRecordButton(room.roomFragment));
            // the anchor's fans win the daily rank: the award plays under the anchor's card
            System.out.println("[host] " + RoomChatAndToolbar.rankAward(room.roomFragment, 1, ShadowLooper::idleMainLooper));
            // the viewer holds the recorder's button two seconds: the voice comment reaches the chat list
            System.out.println("[host] " + RoomChatAndToolbar.voiceComment(room.roomFragment, org.robolectric.shadows.ShadowDialog::getLatestDialog,
                    () -> org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)), ShadowLooper::idleMainLooper));
            // a mini app goes live in the room (its stamp): the toolbar's mini app button opens it through the host
            System.out.println("[host] " + RoomChatAndToolbar.miniApp(room.roomFragment, ShadowLooper::idleMainLooper));
            // the room has goods: once the host's mini app counts them, the toolbar's cart shows, and a tap opens them
            System.out.println("[host] " + RoomChatAndToolbar.commerce(room.roomFragment, ShadowLooper::idleMainLooper));
        }
        // the room is in a PK with another anchor's room and has its viewers' link on: a battle and its scores show on the
        // room's PK panels; the anchor lets this device's viewer in and the viewer ends the link, then asks to link from the
        // toolbar; the PK link ends
        if (room != null) {
            RoomLinkMic.handBattle(room.roomFragment, 300, 30, 12);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describePk(room.roomFragment));
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget guest =
                    RoomLinkMic.loaded(room.roomFragment, com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget.class);
            RoomLinkMic.letGuestIn(room.roomFragment);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describeGuest(room.roomFragment, guest));
            if (guest != null) {
                RoomLinkMic.endGuestLink(guest);
                ShadowLooper.idleMainLooper();
                System.out.println("[host] " + RoomLinkMic.describeGuest(room.roomFragment, guest));
            }
            System.out.println("[host] " + RoomLinkMic.applyAsGuest(room.roomFragment, ShadowLooper::idleMainLooper));
            // the PK link with the other anchor's room ends
            RoomLinkMic.endPkLink(room.roomFragment);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] PK link ended: " + RoomLinkMic.describePk(room.roomFragment));
        }
        // the anchor opens the cover chooser, types a title, picks a category and goes live (its room's games fetched); the anchor's
        // layer shows its toolbar and chat list; the anchor taps its buttons (draw and guess, the game, the topic), sings the first KTV
        // song (from the interaction menu), taps the lottery (the host's grant refused, then given), opens the message filter,
        // leaves the app (the float window shows a comment), then ends the broadcast
        if (anchor != null) {
            anchor.tapCover(ShadowLooper::idleMainLooper);
            activity.show("anchor's cover chooser shows " + AnchorActivity.describeCoverChooser(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
            activity.show("anchor's touch effect on the camera preview holds " + anchor.touchPreview(300, 400));
            activity.show("anchor's streaming-app type shows " + anchor.pickThirdPartyStream(ShadowLooper::idleMainLooper));
            activity.show("anchor's help tool: " + anchor.openHelp(ShadowLooper::idleMainLooper));
            activity.show("anchor's settings before going live: " + anchor.openLiveSettings(ShadowLooper::idleMainLooper));
            // the effect platform's panels and the host's effect service; the start-live screen's beauty tool opens its panel
            RoomEffects.install(anchor);
            activity.show("anchor's beauty tool: " + RoomEffects.openBeautyPanel(anchor, ShadowLooper::idleMainLooper));
            String category = anchor.goLive("My first broadcast", ShadowLooper::idleMainLooper);
            // the SDK opens the host's broadcast page with the broadcast screen: open it as Android would
            for (int i = 0; i < 100 && anchor.broadcastPage == null; i++) {
                idle(1);
                next = Shadows.shadowOf(anchor).getNextStartedActivity();
                if (next != null && com.ss.android.ugc.aweme.live.LiveBroadcastActivity.class.getName().equals(next.getComponent().getClassName())) {
                    broadcastPage = Robolectric.buildActivity(com.ss.android.ugc.aweme.live.LiveBroadcastActivity.class, next).setup();
                    anchor.broadcastPage = broadcastPage.get();
                }
            }
            activity.show("anchor's camera preview: " + anchor.describePreview());
            activity.show("anchor's broadcast picture: " + anchor.describePicture());
            activity.show("anchor's stream host " + anchor.resolvedStreamHost("push.live.example", ShadowLooper::idleMainLooper));
            com.bytedance.android.livesdkapi.depend.model.live.Room live = anchor.broadcast().room;
            activity.show("anchor live in room " + live.getId() + " \"" + live.getTitle() + "\", category " + category);
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            activity.show("anchor's location guide: " + AnchorActivity.showLocation(org.robolectric.shadows.ShadowDialog.getLatestDialog(), ShadowLooper::idleMainLooper));
            java.util.List<com.bytedance.android.live.broadcast.api.model.InteractItem> games =
                    anchor.broadcast().dataCenter.get("data_broadcast_game_list", null);
            activity.show("anchor's room offers the games " + games.stream()
                    .map(com.bytedance.android.live.broadcast.api.model.InteractItem::getName)
                    .collect(java.util.stream.Collectors.joining(", ")));
            activity.show("anchor's layer: " + anchor.describeLayer(ShadowLooper::idleMainLooper));
            activity.show("anchor's " + anchor.pauseFlashSale());
            activity.show("anchor " + anchor.drawAndGuess(org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper));
            activity.show("anchor " + anchor.playGames(org.robolectric.shadows.ShadowDialog::getLatestDialog,
                    org.robolectric.shadows.ShadowToast::getTextOfLatestToast, ShadowLooper::idleMainLooper));
            activity.show("anchor sings \"" + anchor.singFirstSong(org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper) + "\"");
            activity.show("anchor's lottery: " + anchor.openLottery(org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper));
            activity.show("anchor " + anchor.filterMessages(ShadowLooper::idleMainLooper));
            activity.show("anchor picks a topic: " + anchor.pickTopic("31", "Night markets", org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper));
            org.robolectric.android.controller.ActivityController<com.ss.android.ugc.aweme.live.LiveBroadcastActivity> page = broadcastPage;
            activity.show("anchor left the app: " + anchor.leaveAppAndComeBack(() -> page.pause().stop(), () -> page.restart().start().resume(),
                    () -> ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)));
            // the anchor's interaction menu starts the mini game, which runs until the broadcast ends
            activity.show("anchor " + RoomGames.playMiniGame(anchor.broadcast(), org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper));
            anchor.askToEnd();
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            int liveStatus = live.getStatus();
            AnchorActivity.await(() -> live.getStatus() != liveStatus, ShadowLooper::idleMainLooper);
            activity.show("anchor ended the broadcast: room status " + live.getStatus() + ", broadcast page closing " + anchor.broadcastPage.isFinishing());
        }
        // the room's gift panel, a gift sent and one refused, the recharge dialog, an honor notice, the koi entrance, a gift message in the gift tray
        if (room != null) {
            for (Runnable step : new RoomGifts(room, activity::show, org.robolectric.shadows.ShadowDialog::getLatestDialog).steps()) {
                step.run();
                for (int i = 0; i < 20; i++) {
                    ShadowLooper.idleMainLooper();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            // the signed-in viewer taps the room's comment button and sends a comment
            System.out.println("[host] " + RoomChatAndToolbar.comment(room.roomFragment, "nice show", ShadowLooper::idleMainLooper));
        }
        // the room holds the draw-and-guess board; the viewer's record button records the room's last seconds
        if (room != null) {
            System.out.println("[host] " + RoomGames.describeDrawing(room.roomFragment));
            com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace = RoomGames.startBacktrack(room.roomFragment);
            idle(10);
            System.out.println("[host] " + RoomGames.describeBacktrack(backtrace));
        }
        // the room's drawer entrance opens the live drawer over the room; then it closes
        if (room != null) {
            RoomDrawer.tapEntrance(room);
            idle(10);
            System.out.println("[host] " + RoomDrawer.describe(room));
            RoomDrawer.close(room);
            idle(2);
        }
        // the anchor's own room (the link dialog's pages, PK, anchor link, effect panels), another whose applications
        // page lets a viewer in and ends the link, a video room's link applied for and taken back, a radio room's voice link,
        // a video talk room's seats
        try {
            System.out.println("[host] " + RoomLinkRun.anchor(activity));
            System.out.println("[host] " + RoomLinkRun.applications(activity));
            System.out.println("[host] " + RoomLinkRun.linkRoom(activity));
            org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            System.out.println("[host] " + RoomLinkRun.radio(activity));
            System.out.println("[host] " + RoomLinkRun.videoTalk(activity));
        } catch (Exception e) {
            System.out.println("[host] link-mic rooms: " + e);
        }
        // an official room's lucky box: the server holds one, the room hears of it, the viewer rushes it;
        // an ordinary room's box from its list, rushed from its entrance
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.rush(activity));
            System.out.println("[host] " + RoomLuckyBoxRun.rushOrdinary(activity));
            System.out.println("[host] " + RoomLuckyBoxRun.firstCharge(activity));
        } catch (Exception e) {
            System.out.println("[host] lucky box: " + e);
        }
        // an official room hears a page's CNY bowl: the loading dialog, then the treasure dialog
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.cnyBowl(activity));
        } catch (Exception e) {
            System.out.println("[host] CNY bowl: " + e);
        }
        // the anchor's own room: the decoration button, a picked text card and its audited text
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.decorate(activity));
        } catch (Exception e) {
            System.out.println("[host] decorations: " + e);
        }
        // game rooms (a game's stream) open in their own layer: landscape (top toolbar, gift tray, danmaku) and portrait;
        // an official room's viewer count opens the activity's dialog
        try {
            System.out.println("[host] " + RoomKindsRun.open(activity, 7007, 2));
            System.out.println("[host] " + RoomKindsRun.open(activity, 7008, 0));
            System.out.println("[host] " + RoomKindsRun.official(activity));
            System.out.println("[host] " + RoomKindsRun.star(activity));
        } catch (Exception e) {
            System.out.println("[host] game room: " + e);
        }
        System.out.println("[host] screen shows:\n" + activity.logView.getText());
        if (room != null) {
            // the room's top row, with a portal invitation that it hears
            try {
                room.inviteThroughPortal();
                idle(2);
            } catch (Exception e) {
                System.out.println("[host] portal invitation: " + e);
            }
            System.out.println("[host] room top row shows: " + room.describeTopRow());
            // the welfare red packet that the local server opened for the day's watching
            System.out.println("[host] welfare red packet: " + room.describeRedPacket());
            // the anchor's card's follow button: the room screen follows the anchor through the local server
            room.followAnchor();
            for (int i = 0; i < 40 && room.followShown(); i++) {
                idle(1);
            }
            System.out.println("[host] followed the anchor from its card: follow button " + (room.followShown() ? "still shows" : "gone"));
            System.out.println("[host] room screen shows:\n" + room.describe());
            // the room ends (a decoded control message): the end page shows in its place
            try {
                room.endRoom();
                idle(2);
                System.out.println("[host] room ended; end page shows:\n" + room.describe());
            } catch (Exception e) {
                System.out.println("[host] room end: " + e);
            }
            // the play page is asked for another room (the local server's first anchor) and plays it
            room.switchRoom(6_900_000_000_000_000_001L);
            for (int i = 0; i < 40 && room.playFragment.room.getId() != 6_900_000_000_000_000_001L; i++) {
                idle(1);
            }
            idle(2);
            System.out.println("[host] play page switched to room " + room.playFragment.room.getId() + "; it shows:\n" + room.describe());
            // the switched room is entered through the local server; the room's long-press menu follows its anchor
            for (int i = 0; i < 40 && room.playFragment.roomFragment.interactionFragment.dataCenter.get("data_enter_room_extra", null) == null; i++) {
                idle(1);
            }
            System.out.println("[host] " + room.describeEntered());
            // the switched room has no goods: the host's ad for it shows on the toolbar's live ad button; a click opens its
            // link after the toast
            System.out.println("[host] " + RoomChatAndToolbar.liveAd(room.playFragment.roomFragment, ShadowLooper::idleMainLooper,
                    org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog));
            System.out.println("[host] " + room.swipeRoom());
        }
        for (LiveFeatureActivity livePage : livePages) {
            idle(2);
            String shows = livePage.describe();
            if (!shows.isEmpty()) {
                System.out.println("[host] live page shows:\n" + shows);
            }
        }
    }

    /** Runs the main thread {@code times} times, 50 ms apart (the SDKs answer on threads of their own). */
    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
