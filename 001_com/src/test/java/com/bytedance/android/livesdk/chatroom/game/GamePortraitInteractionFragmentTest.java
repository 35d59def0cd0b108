/*
 * Opens a live room whose stream type is screen recording, so the room's interaction layer is the
 * game portrait layer, and checks how that layer behaves under Robolectric's main looper. Each
 * test builds the room through the shared room-fragment test helpers. It then drives the layer by
 * long presses, data-center keys, bus events or direct consumer calls, and idles or advances the
 * main looper before asserting, because the layer reacts through posted and delayed work. After
 * each test the shared helper's service teardown runs.
 */
package com.bytedance.android.livesdk.chatroom.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GamePortraitInteractionFragmentTest {

    /**
     * Reuses the room fragment test's own teardown through a fresh instance, because noServices is
     * an instance method there.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * Builds a room with the given id and sets its stream type to screen recording before opening
     * it. The cast of the room's interaction fragment to the game layer throws unless the
     * screen-record mode selected this fragment, and every test here relies on that.
     */
    private static GamePortraitInteractionFragment open(long id) {
        Room room = LiveRoomFragmentTest.room(id, "Game", "player", 4);
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        return (GamePortraitInteractionFragment) screen.interactionFragment;
    }

    @Test
    public void aLongPressCountsDownAndClearsTheLayerAndALongPressBringsItBack() {
        GamePortraitInteractionFragment layer = open(7121);
        View root = layer.getView();
        TextView timer = root.findViewById(R.id.interaction_overlay_timer);
        // The hide panel starts hidden, before any long press.
        assertEquals(View.GONE, layer.hideView.getVisibility());

        assertTrue(root.performLongClick());
        assertEquals(View.VISIBLE, layer.hideView.getVisibility());
        // A long press shows the hide panel with a five-second countdown. After 2.5 s the label
        // reads 3 s. Three more seconds bring the total to 5.5 s, past the five-second mark, so
        // the panel goes away and the interaction layer is cleared.
        assertEquals("Closes in 5 s", timer.getText().toString());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Closes in 3 s", timer.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, layer.hideView.getVisibility());
        assertFalse(layer.interactionShown());

        // a long press brings the cleared layer back; a tap on the panel clears it at once
        root.performLongClick();
        assertTrue(layer.interactionShown());
        // With the layer shown again, a long press reopens the countdown panel, and a click on the
        // panel clears the layer without waiting for the timer.
        root.performLongClick();
        layer.hideView.performClick();
        assertFalse(layer.interactionShown());
        assertEquals(View.GONE, layer.hideView.getVisibility());
    }

    @Test
    public void theRoomsLinkStateLoadsTheViewersLinkBarIntoTheLayer() throws Exception {
        // Turns on the audience-interact adapt setting and registers a real interact service
        // before the room opens, so the layer finds both when it builds its link area.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject().put("live_pc_audience_interact_adapt_enable", true));
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.liveinteract.api.IInteractService.class,
                new com.bytedance.android.live.liveinteract.api.InteractService());
        try {
            GamePortraitInteractionFragment layer = open(7123);
            android.view.ViewGroup guest = layer.getView().findViewById(R.id.link_guest_widget_container);
            // No link bar is loaded while the room's link state is still unset.
            assertEquals(0, guest.getChildCount());

            // the room's link state turns the audience link on: the viewer's link bar loads
            layer.dataCenter.put("data_link_state", 2);
            ShadowLooper.idleMainLooper();
            assertEquals(1, guest.getChildCount());

            // Setting the link state back to 0 removes the loaded bar and leaves the container
            // empty.
            layer.dataCenter.put("data_link_state", 0);
            ShadowLooper.idleMainLooper();
            assertEquals(0, guest.getChildCount());
        } finally {
            // Registers null for the interact service in finally, so the real service set above
            // does not reach later tests, even when an assertion fails.
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.liveinteract.api.IInteractService.class, null);
        }
    }
    @Test
    public void aPagesBowlEventOpensOneTreasureDialogOverTheGameLayer() throws Exception {
        GamePortraitInteractionFragment layer = open(7125);
        androidx.fragment.app.FragmentManager fragments = layer.getActivity().getSupportFragmentManager();
        com.bytedance.android.livesdk.bus.EventBus.getInstance()
                .post(new com.bytedance.android.livesdk.chatroom.event.WebViewEvent("cny_c_bowl", "https://host.test/bowl", 0));
        // after the loading dialog's random delay (up to two seconds) the treasure dialog replaces it
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> fragments.findFragmentByTag("CNYCTreasureDialog") != null);
        // The layer's red-packet flag is set once the treasure dialog has opened.
        assertTrue(layer.cnyRedPacketShown);
        ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("CNYCTreasureDialog")).dismiss();
        // Idles the looper so the dismissal's fragment transaction completes before the second
        // event is posted.
        ShadowLooper.idleMainLooper();

        // the layer shows one red packet: a second bowl opens nothing
        com.bytedance.android.livesdk.bus.EventBus.getInstance()
                .post(new com.bytedance.android.livesdk.chatroom.event.WebViewEvent("cny_c_bowl", "https://host.test/bowl2", 0));
        ShadowLooper.idleMainLooper();
        // No loading dialog appears for the second bowl event, even though the first dialog was
        // dismissed.
        assertEquals(null, fragments.findFragmentByTag("CNYRedPacketLoadingDialog"));
    }

    @Test
    public void anInteractionEventHandsTheWidgetsTheRoomAgain() {
        GamePortraitInteractionFragment layer = open(7127);
        Room other = LiveRoomFragmentTest.room(7128, "Other", "someone", 1);
        // Replaces the room in the data center with a different room, so the event's effect can be
        // seen.
        layer.dataCenter.put("data_room", other);
        // the game layer takes the bus's interaction event through its own consumer
        com.bytedance.android.livesdk.bus.EventBus.getInstance()
                .post(new com.bytedance.android.livesdk.chatroom.event.InteractionEvent());
        ShadowLooper.idleMainLooper();
        // After the event the data center holds the layer's own room again, so the layer's
        // consumer put it back.
        assertEquals(layer.getMRoom(), layer.dataCenter.get("data_room"));
    }

    @Test
    public void theRoomMenusFollowGoesThroughTheGameLayersOwnConsumer() throws Exception {
        // Signs a viewer in through the shared helper, so the follow that the menu triggers is
        // made under that viewer's id.
        com.bytedance.android.livesdk.chatroom.ui.RoomActionResultConsumerTest.signedIn("game-menu-viewer");
        GamePortraitInteractionFragment layer = open(7129);
        // The layer supplies its own dislike-menu consumer, and the test checks it is a
        // DislikeResultConsumer.
        io.reactivex.functions.Consumer menu = layer.dislikeMenuConsumer();
        assertTrue(menu instanceof DislikeResultConsumer);
        // Feeds the consumer a menu event with code 0 for the layer's room. The test then waits
        // until the fake server records that the viewer follows user 42, which ties code 0 to the
        // follow result.
        menu.accept(new com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent(0, layer.getMRoom(), null));
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> LiveRoomFragmentTest.server().follows.follows("game-menu-viewer", 42));
    }

    @Test
    public void theGameLayersCountDownEndTellsTheRoomItHasFinished() {
        GamePortraitInteractionFragment layer = open(7125);
        // Starts the layer's countdown view directly. Four seconds of main-looper time let it end
        // and put true under data_count_down_finished.
        layer.mCountDownView.begin();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(true, layer.dataCenter.get("data_count_down_finished"));
    }
}
