/*
 * Robolectric tests of the landscape interaction layers of a live room. A landscape screen-record
 * room gets GameLandscapeInteractionFragment, and a landscape official room gets
 * OfficialLandscapeInteractionFragment. The game layer's viewer count and top bar resizing are
 * checked, under ui style 1 for the resizing. So are its quality list, which switches the stream,
 * its swipes for volume and brightness, its volume keys under the profile card, and its
 * first-charge row. Each room is built with LiveRoomFragmentTest.room, turned landscape by
 * landscape(), and opened with LiveRoomFragmentTest.open. Events are posted on EventBus and take
 * effect once the main looper is idled. Services are cleared after each test.
 */
package com.bytedance.android.livesdk.chatroom.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.official.OfficialLandscapeInteractionFragment;
import com.bytedance.android.livesdk.chatroom.ui.LiveProfileDetailFragment;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameLandscapeInteractionFragmentTest {

    @After
    public void noServices() {
        // Reuses LiveRoomFragmentTest's cleanup, so services registered while opening a room do
        // not reach the next test.
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * Changes the given room in place and returns the same object, so it can wrap the room() call.
     */
    private static Room landscape(Room room) {
        room.orientation = LiveRoomFragment.ORIENTATION_LANDSCAPE;
        return room;
    }

    /**
     * One vertical drag at a fixed x: down at fromY, a single move to toY 10 ms later, and up at
     * toY 20 ms after the down. The events go straight to the view's dispatchTouchEvent.
     */
    private static void swipe(View area, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void theTopRowShowsTheViewerCount() {
        Room room = landscape(LiveRoomFragmentTest.room(7006, "Game", "player", 5));
        // Screen-record stream type combined with landscape orientation is the case that yields
        // the game layer, as the swipe test asserts.
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        View count = screen.interactionFragment.getView().findViewById(R.id.online_count_container);
        // the room's count, then the one the server's viewer list answers
        assertTrue(((android.widget.TextView) count.findViewById(R.id.tv_online_visitor)).getText().toString().matches("\\d+ viewers"));
    }

    @Test
    public void recordPanelShownAndHiddenResizesTheTopBarInTheNewStyle() throws Exception {
        // Style 1 is written into the settings cache before the room opens, so the layer is built
        // with it.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject().put("live_room_ui_style", 1));
        Room room = landscape(LiveRoomFragmentTest.room(7004, "Game", "player", 5));
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        View root = screen.interactionFragment.getView();
        View wrapper = root.findViewById(R.id.ttlive_core_appear_user_info_wrapper);
        View container = root.findViewById(R.id.ttlive_core_container_view_in_topbar);
        View divider = root.findViewById(R.id.ttlive_core_topbar_divider);

        // the record panel shows: the user info area takes its fixed width (the video's size unknown)
        // and the top bar's container the height left above the panel
        int panel = 200;
        // Here the false flag with a height is the panel-shown case; the one-argument true form
        // below is the hidden case.
        EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent(false, panel));
        ShadowLooper.idleMainLooper();
        int dp48 = com.bytedance.android.live.core.utils.ResourceUtils.dp2px(48f);
        // Height left above the panel. For example, a 900 px screen at density 1 gives 900 - (200
        // + 48) = 652; the container then gets 652 - 24 = 628.
        int left = com.bytedance.android.live.core.utils.ResourceUtils.getScreenHeight() - (panel + dp48);
        assertEquals(com.bytedance.android.live.core.utils.ResourceUtils.dp2px(498f), wrapper.getLayoutParams().width);
        assertEquals(left - com.bytedance.android.live.core.utils.ResourceUtils.dp2px(24f), container.getLayoutParams().height);
        assertEquals(View.GONE, divider.getVisibility());

        // hidden again: the area narrows to 3dp, the container fills the bar and the divider shows
        EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent(true));
        ShadowLooper.idleMainLooper();
        // layerPixels reads the 3dp dimension from the layer's resources, so the check follows the
        // resource value, not a computed 3dp.
        assertEquals(layerPixels(root, R.dimen.core_length_3dp), wrapper.getLayoutParams().width);
        assertEquals(0, container.getLayoutParams().height);
        assertEquals(View.VISIBLE, divider.getVisibility());
    }

    @Test
    public void thePanelsQualityOpensTheQualityListWhoseChoiceSwitchesTheStreamAndTheLabelFollowsThePlayer() {
        // no link session left running: the control is live (a link's stat greys it out)
        com.bytedance.android.live.liveinteract.api.stats.session.SessionStats.getInstance().reset();
        Room room = landscape(LiveRoomFragmentTest.room(7005, "Game", "player", 5));
        room.setStreamType(LiveMode.SCREEN_RECORD);
        // a single-pull stream in two resolutions
        room.streamUrl = new com.bytedance.android.livesdkapi.depend.model.live.StreamUrl();
        room.streamUrl.resolutionName = new java.util.HashMap<>();
        room.streamUrl.resolutionName.put("SD1", "Standard");
        room.streamUrl.resolutionName.put("HD1", "High");
        room.streamUrl.candidateResolution = java.util.Arrays.asList("SD1", "HD1");
        room.streamUrl.defaultResolution = "SD1";
        room.streamUrl.flvPullUrl = new java.util.HashMap<>();
        room.streamUrl.flvPullUrl.put("SD1", "http://pull/sd.flv");
        room.streamUrl.flvPullUrl.put("HD1", "http://pull/hd.flv");
        java.util.List<com.bytedance.android.livesdk.chatroom.event.SwitchVideoQualityEvent> asked = new java.util.ArrayList<>();
        // Switch requests go to the livesdk.eventbus EventBus, while the player's switch notice
        // below is posted on the imported bus EventBus. The subscription is disposed in finally so
        // it does not outlive the test.
        io.reactivex.disposables.Disposable bus = com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .toObservable(com.bytedance.android.livesdk.chatroom.event.SwitchVideoQualityEvent.class).subscribe(asked::add);
        try {
            LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
            GameLandscapeInteractionFragment layer = (GameLandscapeInteractionFragment) screen.interactionFragment;
            android.widget.TextView quality = layer.getView().findViewById(R.id.landscape_definition);
            assertEquals(View.VISIBLE, quality.getVisibility());
            assertEquals("Standard", quality.getText().toString());

            // a click closes the panel and lists the qualities, the current one marked
            layer.hideView.setShowing(true);
            quality.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(layer.hideView.isShowing());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_quality);
            // The list needs a measure and layout pass before it creates child views; without it
            // getChildAt returns null.
            list.measure(0, 0);
            list.layout(0, 0, 400, 400);
            assertEquals(2, list.getAdapter().getItemCount());
            // The first row is High, and the second row, Standard (the current quality), shows the
            // selected dot.
            View high = list.getChildAt(0);
            assertEquals("High", ((android.widget.TextView) high.findViewById(R.id.tv_video_quality)).getText().toString());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.dot_selected).getVisibility());

            // the other quality: the stream is asked to switch to its url, the choice kept, the list closed
            high.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, asked.size());
            assertEquals("http://pull/hd.flv", asked.get(0).pullUrl);
            assertEquals("High", layer.dataCenter.get("data_video_current_quality"));
            assertFalse(dialog.isShowing());

            // the player tells it has switched: the label shows it
            EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.LiveSwitchVideoQualityEvent(null, "High"));
            ShadowLooper.idleMainLooper();
            assertEquals("High", quality.getText().toString());
        } finally {
            bus.dispose();
        }
    }

    /**
     * Pixel size of a dimension resource, read through the layer's own resources.
     */
    private static int layerPixels(View root, int dimen) {
        return root.getResources().getDimensionPixelSize(dimen);
    }

    @Test
    public void landscapeGameRoomSwipesStepVolumeAndBrightnessAndItsPanelCloses() {
        Room room = landscape(LiveRoomFragmentTest.room(7003, "Game", "player", 5));
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        assertTrue(screen.interactionFragment instanceof GameLandscapeInteractionFragment);
        GameLandscapeInteractionFragment layer = (GameLandscapeInteractionFragment) screen.interactionFragment;
        View root = layer.getView();
        // The room's data center marks the screen as not portrait.
        assertEquals(Boolean.FALSE, screen.dataCenter.get("data_is_portrait"));

        // the panel opens from its button, and its close shuts it
        root.findViewById(R.id.landscape_panel_toggle).performClick();
        assertTrue(layer.hideView.isShowing());
        root.findViewById(R.id.landscape_panel_close).performClick();
        assertFalse(layer.hideView.isShowing());

        View area = root.findViewById(R.id.landscape_touch_area);
        // Lays the touch area out 1600 by 900, so x 1200 is in the right half and x 300 in the
        // left. Dragging from y 700 to 300 is up, and from 300 to 700 is down.
        area.layout(0, 0, 1600, 900);
        AudioManager audio = (AudioManager) layer.requireContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // up on the right half: the volume rises, and its overlay shows
        swipe(area, 1200, 700, 300);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        assertEquals(View.VISIBLE, layer.volumeView.getVisibility());

        // down on the left half: the screen dims
        float brightness = layer.brightnessView.getValue();
        swipe(area, 300, 300, 700);
        assertTrue(layer.brightnessView.getValue() < brightness);
        // The window's screenBrightness is set to the brightness view's value, within 0.001.
        assertEquals(layer.brightnessView.getValue(), layer.requireActivity().getWindow().getAttributes().screenBrightness, 0.001f);

        // while the profile card shows, a volume key still steps the volume
        EventBus.getInstance().post(new UserProfileEvent(42));
        ShadowLooper.idleMainLooper();
        LiveProfileDetailFragment card = (LiveProfileDetailFragment) layer.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // The key goes to the card's dialog, which reports it handled; the volume then drops below
        // its value before the key.
        assertTrue(card.getDialog().dispatchKeyEvent(down));
        ShadowLooper.idleMainLooper();
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < before);
    }

    @Test
    public void landscapeOfficialRoomHasItsPanel() {
        Room room = landscape(LiveRoomFragmentTest.room(7002, "Channel", "channel", 5));
        // An official room gets the official layer even without the screen-record stream type.
        room.isOfficial = true;
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        assertTrue(screen.interactionFragment instanceof OfficialLandscapeInteractionFragment);
        OfficialLandscapeInteractionFragment layer = (OfficialLandscapeInteractionFragment) screen.interactionFragment;
        layer.getView().findViewById(R.id.landscape_panel_toggle).performClick();
        assertTrue(layer.interactionPanel.isShowing());
        // A click on the panel's content closes the panel, as its close button does in the game
        // layer.
        layer.getView().findViewById(R.id.landscape_panel_content).performClick();
        assertFalse(layer.interactionPanel.isShowing());
    }

    @Test
    public void theFirstChargeAnswerShowsTheTopRowAndFlagsTheChargeIconForAViewerWhoNeverCharged() {
        Room room = landscape(LiveRoomFragmentTest.room(7006, "Game", "player", 5));
        room.setStreamType(LiveMode.SCREEN_RECORD);
        GameLandscapeInteractionFragment layer = (GameLandscapeInteractionFragment) LiveRoomFragmentTest.open(room).interactionFragment;
        android.view.ViewGroup row = layer.getView().findViewById(R.id.landscape_top_action_container);
        // The row's first entry is hidden first, so each first-charge answer can be seen showing
        // it.
        View first = row.getChildAt(0);
        first.setVisibility(View.GONE);

        // a viewer who has charged: the row shows, the icon is not flagged
        layer.dataCenter.put("data_first_charge_in_room", new com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, first.getVisibility());
        assertFalse(layer.dataCenter.get("show_user_first_charge_icon", false));

        // one who never charged: the charge entry's show flags the icon too
        first.setVisibility(View.GONE);
        com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo never = new com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo();
        never.firstCharge = true;
        // With firstCharge true, the row shows and the icon flag on the data center becomes true.
        layer.dataCenter.put("data_first_charge_in_room", never);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(layer.dataCenter.get("show_user_first_charge_icon", false));
    }
}
