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
        // G03: the local server offers the viewer the day's welfare red packet
        localserver.OpenPlatformServer.start().welfare.newDay();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // the sign-in app answers by starting the host's sign-in entry: open it as Android would
        Intent next;
        RoomActivity room = null;
        java.util.List<LiveFeatureActivity> livePages = new java.util.ArrayList<>();
        AnchorActivity anchor = null;
        org.robolectric.android.controller.ActivityController<AnchorActivity> anchorPage = null;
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
                anchorPage = Robolectric.buildActivity(AnchorActivity.class, next).setup();
                anchor = anchorPage.get();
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
        // G02: two viewers' chat messages reach the open room's chat list
        if (room != null) {
            // the recreation center's bubble over its button (the setting's new entry); a click lists the entries
            System.out.println("[host] " + RoomChatAndToolbar.recreationCenter(room.roomFragment, ShadowLooper::idleMainLooper,
                    org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog,
                    windows()));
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
            // a turntable bonus shows over the toolbar's turntable button
            System.out.println("[host] " + RoomChatAndToolbar.turntableBonus(room.roomFragment, 3, 30));
            // a gift vote starts in the room: its icon in the short-term bar opens the vote page
            System.out.println("[host] " + RoomChatAndToolbar.voteInRoom(room.roomFragment, ShadowLooper::idleMainLooper));
            // with backtrack on, the toolbar's record button is the backtrack button
            System.out.println("[host] " + RoomChatAndToolbar.describeRecordButton(room.roomFragment));
            // the host's ad for the room shows on the toolbar's live ad button; a click opens its link after the toast
            System.out.println("[host] " + RoomChatAndToolbar.liveAd(room.roomFragment, ShadowLooper::idleMainLooper,
                    org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog));
            // the anchor's fans win the daily rank: the award plays under the anchor's card
            System.out.println("[host] " + RoomChatAndToolbar.rankAward(room.roomFragment, 1, ShadowLooper::idleMainLooper));
            // the viewer holds the recorder's button two seconds: the voice comment reaches the chat list
            System.out.println("[host] " + RoomChatAndToolbar.voiceComment(room.roomFragment, org.robolectric.shadows.ShadowDialog::getLatestDialog,
                    () -> org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)), ShadowLooper::idleMainLooper));
            // a mini app goes live in the room (its stamp): the toolbar's mini app button opens it through the host
            System.out.println("[host] " + RoomChatAndToolbar.miniApp(room.roomFragment, ShadowLooper::idleMainLooper));
            // the more toolbar's commerce button: the room's goods get ready, the host's cart opens them
            System.out.println("[host] " + RoomChatAndToolbar.commerce(room.roomFragment, ShadowLooper::idleMainLooper));
        }
        // G04: the room's PK panels follow a battle and its scores; the anchor invites both viewers to link;
        // this device's viewer is let into the link and ends it; the PK page lists live anchors and invites one; the voice link panel takes an apply
        if (room != null) {
            com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkPKWidget pk = RoomLinkMic.loadPkPanels(room.roomFragment);
            RoomLinkMic.handBattle(room.roomFragment, 300, 30, 12);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describePk(pk));
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment page =
                    RoomLinkMic.openInviteDialog(room, room.roomFragment);
            ShadowLooper.idleMainLooper();
            RoomLinkMic.tapInvite(page, 0);
            RoomLinkMic.tapInvite(page, 1);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] link-mic invites: " + RoomLinkMic.describeInvites(room.roomFragment));
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget guest = RoomLinkMic.loadGuestLink(room.roomFragment);
            RoomLinkMic.letGuestIn(room.roomFragment);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describeGuest(room.roomFragment, guest));
            RoomLinkMic.endGuestLink(guest);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describeGuest(room.roomFragment, guest));
            System.out.println("[host] " + RoomLinkMic.applyAsGuest(guest, ShadowLooper::idleMainLooper));
            com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment pkPage =
                    RoomLinkMic.openPkPage(room, room.roomFragment);
            ShadowLooper.idleMainLooper();
            // row 0 is the random match's row, the rivals follow
            RoomLinkMic.tapPkInvite(pkPage, 1);
            ShadowLooper.idleMainLooper();
            System.out.println("[host] " + RoomLinkMic.describePkInvite(pkPage));
            System.out.println("[host] " + RoomLinkMic.describeSearch(RoomLinkMic.searchAndInvite(pkPage, "rival2", ShadowLooper::idleMainLooper)));
            System.out.println("[host] " + RoomLinkMic.describeMatch(RoomLinkMic.randomMatch(pkPage, room.roomFragment, ShadowLooper::idleMainLooper)));
            System.out.println("[host] " + RoomLinkMic.tapToolbarLinkButton(room.roomFragment));
            org.robolectric.Shadows.shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            System.out.println("[host] " + RoomLinkMic.applyForVoiceLink(room.roomFragment, ShadowLooper::idleMainLooper));
            ShadowLooper.idleMainLooper();
        }
        // G06: the anchor opens the cover chooser, types a title, picks a category and goes live (its room's games fetched); the anchor's
        // layer shows its toolbar and chat list; the anchor taps its buttons (draw and guess, the game, the topic), sings the first KTV
        // song, opens the message filter, leaves the app (the float window shows a comment), then ends the broadcast
        if (anchor != null) {
            org.robolectric.android.controller.ActivityController<AnchorActivity> page = anchorPage;
            anchor.tapCover(ShadowLooper::idleMainLooper);
            activity.show("anchor's cover chooser shows " + AnchorActivity.describeCoverChooser(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
            activity.show("anchor's touch effect on the camera preview holds " + anchor.touchPreview(300, 400));
            activity.show("anchor's streaming-app type shows " + anchor.pickThirdPartyStream(ShadowLooper::idleMainLooper));
            activity.show("anchor's help tool: " + anchor.openHelp(ShadowLooper::idleMainLooper));
            activity.show("anchor's settings before going live: " + anchor.openLiveSettings(ShadowLooper::idleMainLooper));
            String category = anchor.goLive("My first broadcast", ShadowLooper::idleMainLooper);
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
            activity.show("anchor sings \"" + anchor.singFirstSong(ShadowLooper::idleMainLooper) + "\"");
            activity.show("anchor " + anchor.filterMessages(ShadowLooper::idleMainLooper));
            activity.show("anchor picks a topic: " + anchor.pickTopic("31", "Night markets", org.robolectric.shadows.ShadowDialog::getLatestDialog, ShadowLooper::idleMainLooper));
            activity.show("anchor left the app: " + anchor.leaveAppAndComeBack(() -> page.pause().stop(), () -> page.restart().start().resume(),
                    () -> ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)));
            anchor.askToEnd();
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            int liveStatus = live.getStatus();
            AnchorActivity.await(() -> live.getStatus() != liveStatus, ShadowLooper::idleMainLooper);
            activity.show("anchor ended the broadcast: room status " + live.getStatus() + ", page closing " + anchor.isFinishing());
        }
        // G07: the room's gift panel, a gift sent and one refused, the recharge dialog, an honor notice, the koi entrance, a gift message in the gift tray
        if (room != null) {
            for (Runnable step : new RoomGifts(room, activity::show).steps()) {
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
        }
        // G09: the room's mini game starts from its toolbar item; the draw-and-guess board shows the anchor's drawing
        if (room != null) {
            com.bytedance.android.livesdk.wminigame.WMiniGameControlWidget game = RoomGames.startMiniGame(room.roomFragment);
            com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget board = RoomGames.showDrawing(room.roomFragment);
            idle(10);
            System.out.println("[host] " + RoomGames.describeMiniGame(game) + "; " + RoomGames.describeDrawing(board));
            // G09: the media room's viewer count
            com.bytedance.android.live.media.impl.widget.count.MediaCountWidget viewerCount = RoomGames.showViewerCount(room.roomFragment);
            idle(5);
            System.out.println("[host] " + RoomGames.describeViewerCount(viewerCount));
            // G09: the media room's layer: anchor, title, count; the anchor's tap opens the introduction
            System.out.println("[host] " + RoomGames.describeMediaLayer(RoomGames.showMediaLayer(room.roomFragment)));
            // G09: a mic room's channel header: its name opens the channel's programme; the viewer's backtrack of the room
            try {
                RoomGames.openChannelProgramme(room.roomFragment);
                idle(10);
                android.app.Dialog programme = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                System.out.println("[host] " + RoomGames.describeChannelProgramme(programme));
                System.out.println("[host] channel programme: " + RoomGames.openChannelProfile(room.roomFragment, programme, ShadowLooper::idleMainLooper));
                programme.dismiss();
            } catch (ReflectiveOperationException e) {
                System.out.println("[host] channel header: " + e);
            }
            com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace = RoomGames.startBacktrack(room.roomFragment);
            idle(10);
            System.out.println("[host] " + RoomGames.describeBacktrack(backtrace));
            // G09: the anchor's beauty and filter panel and sound panel list what the effect server publishes
            RoomEffects.install(room);
            com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment beauty = RoomEffects.openBeautyPanel(room);
            com.bytedance.android.live.effect.LiveSoundEffectDialogFragment sound = RoomEffects.openSoundPanel(room);
            idle(20);
            System.out.println("[host] " + RoomEffects.describeBeauty(beauty) + "; " + RoomEffects.describeSound(sound));
            com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicDialog gestures = RoomEffects.openGesturePanel(room);
            idle(20);
            System.out.println("[host] " + RoomEffects.describeGestures(gestures));
            com.bytedance.android.live.effect.sticker.ui.LiveStickerComposerDialog stickers = RoomEffects.openStickerPanel(room);
            idle(20);
            System.out.println("[host] " + RoomEffects.describeStickers(stickers));
            com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment smallBeauty = RoomEffects.openSmallBeautyPanel(room);
            idle(20);
            System.out.println("[host] " + RoomEffects.describeSmallBeauty(smallBeauty));
            // G09: the anchor's link dialog lists the anchors live on other devices; the anchor invites the first
            com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkUserListFragment anchors =
                    RoomAnchorLink.openAnchorLink(room, room.roomFragment);
            idle(20);
            RoomAnchorLink.tapInvite(anchors, 0);
            idle(20);
            System.out.println("[host] " + RoomAnchorLink.describe(anchors));
            // G09: viewers ask the anchor to talk on video; the link dialog's video talk page lists them
            com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment talk =
                    RoomAnchorLink.openVideoTalk(room, room.roomFragment);
            idle(20);
            System.out.println("[host] " + RoomAnchorLink.describeVideoTalk(talk));
            com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog emojis = RoomAnchorLink.openEmojiPanel(room, room.roomFragment);
            idle(20);
            System.out.println("[host] " + RoomAnchorLink.describeEmojiPanel(emojis));
            com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget seats = RoomAnchorLink.showTalkSeats(room.roomFragment);
            idle(20);
            System.out.println("[host] " + RoomAnchorLink.describeTalkSeats(seats));
            // G09: another anchor invites this one to link; the anchor declines
            com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment invite =
                    RoomAnchorLink.openAnchorInvite(room, room.roomFragment);
            idle(20);
            System.out.println("[host] " + RoomAnchorLink.declineAnchorInvite(invite));
            // G09: the anchor's interact page of the link dialog (PK and anchor link tabs)
            com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractContainerFragment interact =
                    RoomAnchorLink.openInteract(room, room.roomFragment);
            idle(10);
            System.out.println("[host] " + RoomAnchorLink.describeInteract(interact));
        }
        // G08: the room's drawer entrance opens the live drawer over the room; then it closes
        if (room != null) {
            RoomDrawer.tapEntrance(room);
            idle(10);
            System.out.println("[host] " + RoomDrawer.describe(room));
            RoomDrawer.close(room);
            idle(2);
        }
        // G03: an official room's lucky box: the server holds one, the room hears of it, the viewer rushes it;
        // an ordinary room's box from its list, rushed from its entrance
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.rush(activity));
            System.out.println("[host] " + RoomLuckyBoxRun.rushOrdinary(activity));
            System.out.println("[host] " + RoomLuckyBoxRun.firstCharge(activity));
        } catch (Exception e) {
            System.out.println("[host] lucky box: " + e);
        }
        // G03: an official room hears a page's CNY bowl: the loading dialog, then the treasure dialog
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.cnyBowl(activity));
        } catch (Exception e) {
            System.out.println("[host] CNY bowl: " + e);
        }
        // G03: the anchor's own room: the decoration button, a picked text card and its audited text
        try {
            System.out.println("[host] " + RoomLuckyBoxRun.decorate(activity));
        } catch (Exception e) {
            System.out.println("[host] decorations: " + e);
        }
        // G03: game rooms (a game's stream) open in their own layer: landscape (top toolbar, gift tray, danmaku) and portrait;
        // an official room's viewer count opens the activity's dialog
        try {
            System.out.println("[host] " + RoomKindsRun.open(activity, 7007, 2));
            System.out.println("[host] " + RoomKindsRun.open(activity, 7008, 0));
            System.out.println("[host] " + RoomKindsRun.official(activity));
        } catch (Exception e) {
            System.out.println("[host] game room: " + e);
        }
        System.out.println("[host] screen shows:\n" + activity.logView.getText());
        if (room != null) {
            // G03: the room's top row, with a portal invitation that it hears
            try {
                room.inviteThroughPortal();
                idle(2);
            } catch (Exception e) {
                System.out.println("[host] portal invitation: " + e);
            }
            System.out.println("[host] room top row shows: " + room.describeTopRow());
            // G03: the welfare red packet that the local server opened for the day's watching
            System.out.println("[host] welfare red packet: " + room.describeRedPacket());
            // G03: the anchor's card's follow button: the room screen follows the anchor through the local server
            room.followAnchor();
            for (int i = 0; i < 40 && room.followShown(); i++) {
                idle(1);
            }
            System.out.println("[host] followed the anchor from its card: follow button " + (room.followShown() ? "still shows" : "gone"));
            // G03: a notice on the bus shows over the room
            room.notifyViewer("The anchor will be back soon");
            idle(1);
            System.out.println("[host] notice shows: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // G03: a page's fans club guide reaches the anchor's card through the fan club service
            room.showFansClubGuide("Join the anchor's fans club");
            idle(1);
            System.out.println("[host] fans club guide on the anchor's card: " + room.fansClubLine());
            // G03: the anchor's hourly rank and beauty, posted on the bus, show on the anchor's card
            System.out.println("[host] anchor's card: " + room.showRankAndBeauty(2, true));
            System.out.println("[host] " + room.openDebugSettings());
            System.out.println("[host] room screen shows:\n" + room.describe());
            // G03: the room ends (a decoded control message): the end page shows in its place
            try {
                room.endRoom();
                idle(2);
                System.out.println("[host] room ended; end page shows:\n" + room.describe());
            } catch (Exception e) {
                System.out.println("[host] room end: " + e);
            }
            // G03: the play page is asked for another room (the local server's first anchor) and plays it
            room.switchRoom(6_900_000_000_000_000_001L);
            for (int i = 0; i < 40 && room.playFragment.room.getId() != 6_900_000_000_000_000_001L; i++) {
                idle(1);
            }
            idle(2);
            System.out.println("[host] play page switched to room " + room.playFragment.room.getId() + "; it shows:\n" + room.describe());
            // G03: the switched room is entered through the local server; the room's long-press menu follows its anchor
            for (int i = 0; i < 40 && room.playFragment.roomFragment.interactionFragment.dataCenter.get("data_enter_room_extra", null) == null; i++) {
                idle(1);
            }
            System.out.println("[host] " + room.describeEntered());
            System.out.println("[host] " + room.tapRoomMenu(() -> idle(1)));
            System.out.println("[host] " + room.swipeRoom());
        }
        for (LiveFeatureActivity livePage : livePages) {
            livePage.tapRealnameVerify();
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

    /** The views of the windows open now (popups included). */
    @SuppressWarnings("unchecked")
    static java.util.List<android.view.View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((java.util.List<android.view.View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            return java.util.Collections.emptyList();
        }
    }
}
