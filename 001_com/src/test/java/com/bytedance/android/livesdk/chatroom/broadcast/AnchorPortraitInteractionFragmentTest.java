/*
 * Exercises the anchor's interaction layer of a room screen opened through LiveRoomFragmentTest
 * with user 42 signed in. It covers trial-live texts driven by EventBus events, the pause overlay
 * driven by the data center, and an auto-cover notice. It also covers the long-press panel's
 * countdown, game-state messages decoded from wire bytes, and the PK and link buttons of the fans
 * toolbar. Each test ends with the room test's noServices, and the trial helper's singleton is
 * reset in a finally block. Server state is read through LiveRoomFragmentTest.server(), and
 * background work is awaited with OfficialLuckyBoxWidgetTest.waitFor.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.CurrentUser;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnchorPortraitInteractionFragmentTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    /** The signed-in anchor's own room {@code id}, as the SDK opens it. */
    private static LiveRoomFragment openMine(long id) {
        // Signs in user 42 through the room test's user wrapper and registers the real
        // UserHostServiceImpl before the room opens.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        return LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(id, "Mine", "anchor", 4));
    }

    @Test
    public void theAnchorsTrialLiveWelcomesAndFollowsTheVerification() {
        // Same sign-in as openMine, done inline so the trial helper can be switched on before the
        // screen picks its layer.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // TrialBroadcastHelper is a singleton, so its flag and hint are undone in finally whatever
        // the asserts do.
        com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper trial = com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper.getInstance();
        trial.setTrialEnabled(true);
        trial.trialHint = "10 minutes of trial";
        try {
            LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7014, "Trial", "anchor", 0));
            // With the trial flag on, the room builds the trial variant of the interaction
            // fragment.
            assertTrue(screen.interactionFragment instanceof com.bytedance.android.livesdk.chatroom.ui.BroadcastPortraitInteractionFragmentForTrial);
            View root = screen.interactionFragment.getView();
            TextView welcome = root.findViewById(R.id.welcome_text_view);
            TextView status = root.findViewById(R.id.trial_verify_status);
            assertEquals(View.VISIBLE, welcome.getVisibility());
            assertEquals("Welcome to your trial live", welcome.getText().toString());
            assertEquals("Trial live: verify your identity to go live for real", status.getText().toString());

            // the server tells that the verification is handed in, then that it is done
            com.bytedance.android.livesdk.bus.EventBus.getInstance().post(new com.bytedance.android.livesdk.event.LiveRealStartEvent(false, 0, 1));
            // Each post is followed by an idle, so work queued on the main looper runs before the
            // status is read.
            ShadowLooper.idleMainLooper();
            assertEquals("Trial live: your verification is being reviewed", status.getText().toString());
            com.bytedance.android.livesdk.bus.EventBus.getInstance().post(new com.bytedance.android.livesdk.event.LiveRealStartEvent(true, 0, 0));
            ShadowLooper.idleMainLooper();
            assertEquals("Verified: your live is now public", status.getText().toString());

            // the broadcast hides the layer for now
            com.bytedance.android.livesdk.bus.EventBus.getInstance().post(new com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent(true));
            ShadowLooper.idleMainLooper();
            // INVISIBLE keeps the layer's space; only the view and its welcome text stop showing.
            assertEquals(View.INVISIBLE, root.getVisibility());
            assertEquals(View.INVISIBLE, welcome.getVisibility());
        } finally {
            trial.setTrialEnabled(false);
            trial.trialHint = null;
        }
    }

    @Test
    public void aPausedBroadcastShowsTheAnchorsOverlayUntilItsResume() {
        LiveRoomFragment screen = openMine(7013);
        // The signed-in owner gets the anchor layer, which is what this cast expects.
        AnchorPortraitInteractionFragment layer = (AnchorPortraitInteractionFragment) screen.interactionFragment;
        View overlay = layer.getView().findViewById(R.id.broadcast_pause_container);
        assertEquals(View.GONE, overlay.getVisibility());

        // the pause: the anchor's card with its resume button
        com.bytedance.android.livesdk.chatroom.event.ScheduledEvent pause = new com.bytedance.android.livesdk.chatroom.event.ScheduledEvent();
        pause.setType(1);
        // put() reaches the layer without an idle, because the visibility is read right after it.
        layer.dataCenter.put("data_broadcast_pause_state", pause);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Type 1 shows the anchor's card, not the viewers' card.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.broadcast_pause_anchor_card).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.broadcast_pause_audience_card).getVisibility());

        // resumed: the overlay goes and the room's state says so (type 3)
        overlay.findViewById(R.id.tv_button_recover).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // The resume click writes the new state back under the same data center key.
        assertEquals(3, ((com.bytedance.android.livesdk.chatroom.event.ScheduledEvent) layer.dataCenter.get("data_broadcast_pause_state")).getType());
    }

    @Test
    public void aCoverPickedFromTheLiveIsOfferedAndTakenWithAToast() throws Exception {
        LiveRoomFragment screen = openMine(7031);
        com.bytedance.android.livesdk.message.model.AutoCoverMessage picked = new com.bytedance.android.livesdk.message.model.AutoCoverMessage();
        picked.image = new com.bytedance.android.live.base.model.ImageModel();
        picked.image.uri = "cover/7031-2";
        // The message goes straight into the layer's message manager, as if the server had sent
        // it.
        screen.interactionFragment.messageManager.insertMessage(picked);
        // found by its type: the room may show a dialog of its own meanwhile
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> coverNotice() != null);

        android.app.Dialog notice = coverNotice();
        notice.findViewById(R.id.auto_cover_notice_use).performClick();
        assertFalse(notice.isShowing());
        // Taking the cover involves background work, so the test waits until the toast confirms
        // it.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> "The new cover is set".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The server records the taken cover by room, keyed as a long.
        assertEquals("cover/7031-2", LiveRoomFragmentTest.server().autoCovers.used.get(7031L));
    }

    /**
     * Returns the first shown AutoCoverNoticeDialog, or null while none is up.
     */
    private static android.app.Dialog coverNotice() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof com.bytedance.android.livesdk.chatroom.ui.AutoCoverNoticeDialog).findFirst().orElse(null);
    }

    @Test
    public void theAnchorsLongPressPanelCountsDownThenFadesOrClosesAtOnce() {
        // the anchor watches the own room (the owner, 42, is signed in)
        LiveRoomFragment screen = openMine(7012);
        AnchorPortraitInteractionFragment layer = (AnchorPortraitInteractionFragment) screen.interactionFragment;
        View root = layer.getView();
        TextView timer = root.findViewById(R.id.interaction_overlay_timer);

        // performLongClick returns true once the layer handles the long press.
        assertTrue(root.performLongClick());
        assertEquals(View.VISIBLE, layer.overlayView.getVisibility());
        assertEquals("Closes in 5 s", timer.getText().toString());
        // 2.5 s into the 5 s countdown, the label reads 3 s.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Closes in 3 s", timer.getText().toString());
        // its time up, it fades out (it stays in place, unseen) and takes no more taps
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(layer.overlayView.isClickable());
        // One more second later, 6.5 s in, the fade has ended and the panel is INVISIBLE, not
        // GONE.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, layer.overlayView.getVisibility());

        // its close hides it with its views at once
        root.performLongClick();
        // A new long press makes the panel clickable again, undoing what the fade turned off.
        assertTrue(layer.overlayView.isClickable());
        root.findViewById(R.id.interaction_overlay_close).performClick();
        assertEquals(View.GONE, layer.overlayView.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(layer.overlayView.isClickable());
    }

    @Test
    public void theAnchorsDecodedGameStateReachesTheBroadcastSide() throws Exception {
        // The order here is sign-in, then broadcast init, then the room. The broadcast service is
        // fetched only after init.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // the broadcast module starts as the SDK's start starts it
        com.bytedance.android.live.broadcast.LiveService.getInstance().init();
        com.bytedance.android.live.broadcast.api.IBroadcastService broadcast = ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7013, "Mine", "anchor", 4));
        // The registry fills the map with one decoder per message class. The GameStateMessage
        // decoder turns raw wire bytes into the message.
        java.util.Map<Class, com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter> decoders = new java.util.HashMap<>();
        new com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry().registerAdapters(decoders);
        com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter decoder = decoders.get(com.bytedance.android.livesdk.message.model.GameStateMessage.class);

        // the server tells that the anchor plays a game (status 1), then that the game is over
        screen.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) decoder.decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(
                new com.bytedance.android.livesdk.gift.model.ProtoWire().varint(2, 1).bytes())), true);
        // The idle lets the inserted message reach the broadcast side before the flag is read.
        ShadowLooper.idleMainLooper();
        assertTrue(broadcast.isPlayingGame());
        screen.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) decoder.decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(
                new com.bytedance.android.livesdk.gift.model.ProtoWire().varint(2, 0).bytes())), true);
        ShadowLooper.idleMainLooper();
        assertFalse(broadcast.isPlayingGame());
    }

    @Test
    public void theAnchorsPkButtonOpensTheLinkDialogOnItsEntrancePage() {
        LiveRoomFragment screen = openMine(7017);
        // The PK view is looked up in the fans toolbar's view map by the button's extended key.
        // The cast to ToolbarBehaviorManager exposes that map.
        View pk = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
                .getFansToolbar()).getViewMap().get(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.PK.extended());

        pk.performClick();
        ShadowLooper.idleMainLooper();
        // The link dialog is found by its tag, and the top of its page stack shows which page it
        // opened on.
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog dialog = (com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog)
                screen.requireActivity().getSupportFragmentManager().findFragmentByTag("link_dialog");
        assertTrue(dialog.pageStack.peek() instanceof com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractEntranceFragment);
    }

    @Test
    public void theApplicationsPagesEndButtonEndsALinkedViewersLinkAtTheServer() throws Exception {
        LiveRoomFragment screen = openMine(7019);
        // The server's link-mic state for the room: viewer 502 is added under sec-502 and then
        // applies to link.
        localserver.LinkMicRooms linkMic = LiveRoomFragmentTest.server().linkMic;
        linkMic.addViewer(7019, 502, "sec-502", "Bob");
        linkMic.apply(7019, "sec-502");
        // the link button: the page that picks how viewers link, whose applications turn the link on
        ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
                .getFansToolbar()).getViewMap().get(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION.extended()).performClick();
        ShadowLooper.idleMainLooper();
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog dialog = (com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog)
                screen.requireActivity().getSupportFragmentManager().findFragmentByTag("link_dialog");
        ((androidx.fragment.app.Fragment) dialog.pageStack.peek()).requireView().findViewById(R.id.audience_type_apply).performClick();
        ShadowLooper.idleMainLooper();
        // After audience_type_apply is picked on the first page, the top of the page stack holds
        // the applications page.
        com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment page =
                (com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment) dialog.pageStack.peek();
        // the anchor's side of the link has joined it; the viewer is let in
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> page.applyFragment.adapter.users.size() == 1
                && com.bytedance.android.live.liveinteract.plantform.base.AnchorService.AnchorLocator.getService() != null);
        // Measured UNSPECIFIED and laid out at 1000 by 1000, so the first application row exists
        // to click.
        androidx.recyclerview.widget.RecyclerView list = page.applyFragment.getView().findViewById(R.id.audience_apply_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // btLink on the first row lets the viewer in, and the server's status for sec-502 must
        // turn LINKED.
        list.getChildAt(0).findViewById(R.id.btLink).performClick();
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> linkMic.linkStatus(7019, "sec-502") == localserver.LinkMicRooms.LINKED);

        // End, confirmed: the server has the guest watching again
        page.getContainer().findViewById(R.id.title_cancel).performClick();
        // title_cancel opens an AlertDialog, and only its positive button sends the end.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> linkMic.linkStatus(7019, "sec-502") == localserver.LinkMicRooms.WATCHING);
    }
}
