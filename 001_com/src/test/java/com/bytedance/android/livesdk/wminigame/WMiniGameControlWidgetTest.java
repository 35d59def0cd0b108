/*
 * Takes WMiniGameControlWidget through a whole game session inside a real FragmentActivity. The
 * widget gets a stub LiveCore and the live picture's SurfaceView. A start command put into the
 * DataCenter starts a game, and an exit command stops it. The test then checks what the widget
 * changes outside itself: the engine's display surface, the host log, the DataCenter's playing
 * flag, the invite service's current game and the live picture's width. Each put is followed by
 * idling the main looper, so that work the widget posts to the main thread has run before the
 * checks.
 */
package com.bytedance.android.livesdk.wminigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.broadcast.game.interactgame.GameInviteService;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.google.gson.Gson;
import com.lanrotec.wgame.Page;
import com.ss.avframework.livestreamv2.core.LiveCore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The anchor's mini game, started from the toolbar's game item and ended by the game's exit command. */
@RunWith(RobolectricTestRunner.class)
public class WMiniGameControlWidgetTest {
    /** The streaming engine's game renderer: the surface it was bound to. */
    private SurfaceView engineDisplay;

    @Test
    public void aGameItemRunsTheGameOnTheWidgetsSurfaceAndTheExitCommandEndsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment room = new Fragment();
        // WidgetManager.of takes this fragment; commitNow adds it synchronously, so it is attached
        // before the manager is built.
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        // load below addresses the container by its id, so the container needs one.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        SurfaceView livePicture = new SurfaceView(activity);
        // Starts at full size; its width is later checked shrinking to 100 dp while the game runs
        // and returning to MATCH_PARENT after the exit.
        root.addView(livePicture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stub engine: switchAudioMode does nothing, and the game engine only stores the surface
        // it is given in engineDisplay.
        LiveCore liveCore = new LiveCore() {
            @Override public void switchAudioMode(int mode) { }
            @Override public GameEngine getGameEngine() { return surface -> engineDisplay = surface; }
        };
        // the host's event log
        List<String> hostEvents = new ArrayList<>();
        // Each event is stored as its name, a space and the params' text, e.g. "wgame_page_start
        // {game_id=77}".
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> hostEvents.add(event + " " + params));
        // the game invites' service, whose playing game the toolbar's exit item asks for
        GameInviteService invites = new GameInviteService();
        ServiceManager.registerService(GameInviteApi.class, invites);
        DataCenter dataCenter = new DataCenter();
        WMiniGameControlWidget widget = new WMiniGameControlWidget(liveCore, livePicture);
        WidgetManager.of(room, root).setDataCenter(dataCenter).load(root.getId(), widget);
        // Before any command arrives, the widget's content is hidden.
        assertEquals(View.GONE, widget.contentView.getVisibility());

        // game_extra carries game_id 77, the value later read from the running page and from the
        // host event.
        InteractItem item = new Gson().fromJson(
                "{\"interact_id\":7,\"name\":\"Snake\",\"game_extra\":{\"game_id\":77,\"schema\":\"sslocal://wgame/77\"}}", InteractItem.class);
        // The start command travels only through this DataCenter key; the widget reacts once the
        // looper runs.
        dataCenter.put("cmd_wmini_game_item_start_up", item);
        ShadowLooper.idleMainLooper();

        SurfaceView gameSurface = widget.contentView.findViewById(R.id.wmini_game_surface);
        assertTrue(widget.isGameRunning());
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals(View.VISIBLE, gameSurface.getVisibility());
        // The engine was bound to the surface inside the widget's content, not to the live
        // picture.
        assertSame(gameSurface, engineDisplay);
        assertEquals(77L, widget.getCurrentGame().getPage().gameId);
        assertTrue(hostEvents.contains("wgame_page_start {game_id=77}"));
        // The playing flag is published as Boolean.TRUE under this key, so any other DataCenter
        // reader sees it.
        assertEquals(Boolean.TRUE, dataCenter.get("data_is_playing_network_game"));
        // The invite service holds the very InteractItem that was put in, not a copy.
        assertSame(item, invites.getCurrentPlayingGame());
        // the game drew its first frame: the live picture is a 100 dp window in the corner
        assertEquals(ResourceUtils.dp2px(100f), livePicture.getLayoutParams().width);

        // the toolbar's exit command ends the game's page too
        Page page = ReflectionHelpers.getField(widget, "runningPage");
        // The exit uses a different key from the start but carries the same item.
        dataCenter.put("cmd_interact_game_exit", item);
        ShadowLooper.idleMainLooper();

        assertFalse(widget.isGameRunning());
        assertFalse(page.isRunning());
        assertEquals(View.GONE, widget.contentView.getVisibility());
        // The flag is set to FALSE rather than removed.
        assertEquals(Boolean.FALSE, dataCenter.get("data_is_playing_network_game"));
        assertNull(invites.getCurrentPlayingGame());
        // Unregisters the invite service registered above; the width check that follows reads only
        // the view.
        ServiceManager.registerService(GameInviteApi.class, null);
        // After the exit, the live picture returns to full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, livePicture.getLayoutParams().width);
    }
}
