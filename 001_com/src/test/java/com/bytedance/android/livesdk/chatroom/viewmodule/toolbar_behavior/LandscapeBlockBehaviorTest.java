/*
 * Exercises LandscapeBlockBehavior on the barrage button. Each bind builds a fresh
 * ToolbarBehaviorManager on the shared data center, inflates the barrage layout and registers the
 * view, and every ContentVisibilityEvent on the EventBus appends its hidden flag to a list. The
 * starting selection comes from two process-wide plugin properties, which are reset before each
 * test, and from the room's danmaku default. Clicks flip the selection, post an event and record
 * the choice.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandscapeBlockBehaviorTest {
    private final DataCenter dataCenter = new DataCenter();
    /**
     * Events in arrival order: one from each bind, then one per click.
     */
    private final List<Boolean> hidden = new ArrayList<>();
    /**
     * Disposed in tearDown so that the EventBus singleton does not keep feeding an earlier test's
     * list.
     */
    private Disposable subscription;

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // the properties are kept for the process: each test starts with no choice made
        LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.setValue(false);
        LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.setValue(false);
        subscription = EventBus.getInstance().register(ContentVisibilityEvent.class).subscribe(event -> hidden.add(event.hidden));
    }

    @After
    public void tearDown() {
        subscription.dispose();
        ServiceManager.registerService(IHostContext.class, null);
    }

    private View bindBlockButton() {
        ToolbarBehaviorManager toolbar = new ToolbarBehaviorManager(false);
        toolbar.setDataCenter(dataCenter);
        // The listener is set before the button is added and its view is registered; the view's
        // bind is what reads the starting state and posts the first event.
        toolbar.setButtonClickListener(ToolbarButton.BARRAGE, new LandscapeBlockBehavior());
        toolbar.addButton(ToolbarButton.BARRAGE.extended());
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.BARRAGE.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(ToolbarButton.BARRAGE.extended(), view);
        return view;
    }

    @Test
    public void theToggleHidesTheRoomsContentAndKeepsTheChoice() {
        View view = bindBlockButton();
        // With neither property set and no room in the data center, the button starts unselected.
        assertFalse(view.isSelected());

        view.performClick();
        assertTrue(view.isSelected());
        // The first click also stores the blocked choice in the properties, which a later bind
        // reads.
        assertTrue(LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.getValue());
        view.performClick();
        assertFalse(view.isSelected());

        // the starting state on bind, then each click
        assertEquals(List.of(false, true, false), hidden);
        assertTrue(LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.getValue());
    }

    @Test
    public void aRoomThatHidesDanmakuByDefaultBlocksUntilTheViewerHasChosen() {
        Room room = new Room();
        room.mRoomAuthStatus = new RoomAuthStatus();
        room.mRoomAuthStatus.danmakuDefault = 2;
        dataCenter.put("data_room", room);

        // CLICKED is still false, so the room's default of 2 decides, and the bind starts
        // selected.
        assertTrue(bindBlockButton().isSelected());

        // once the viewer has chosen (here: shown), the choice wins over the room's default
        LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.setValue(true);
        LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.setValue(false);
        // Same data center and the room is still there, but CLICKED true with ENABLE false now
        // gives unselected.
        assertFalse(bindBlockButton().isSelected());
        assertEquals(List.of(true, false), hidden);
    }
}
