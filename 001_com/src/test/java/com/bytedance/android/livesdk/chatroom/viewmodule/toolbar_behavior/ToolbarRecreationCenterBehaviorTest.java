/*
 * Tests the recreation center button on the room toolbar against settings that give a 5-second
 * bubble, a bubble text and two items. The test registers a room service and a host context and
 * attaches a ToolbarRecreationCenterBehavior to INTERACTION_ROOM. It then adds the button and
 * loads LiveToolbarWidget in a WidgetHost. The bubble is timed on RxJava's computation scheduler,
 * which is redirected to a TestScheduler, and tearDown undoes the static settings, stored
 * versions, services and toolbars.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** New entries of the recreation center show a bubble over its button for the setting's time; a click lists them. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarRecreationCenterBehaviorTest {
    /**
     * Virtual clock; the bubble only closes when the test advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() throws Exception {
        Toolbars.reset();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Settings, the version map and the service registry are all static, so each is emptied or
        // nulled after the test.
        SettingsCache.update(new JSONObject());
        LivePluginProperties.ENTERTAINMENT_ITEM_VERSIONS.setValue(new HashMap<>());
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(RoomService2.class, null);
    }

    @Test
    public void aNewEntryShowsTheBubbleUntilItsTimeIsUpAndAClickListsTheEntries() throws Exception {
        // Installed first so that timers created while the widget loads use the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Item 1 has a title and version 2; item 2 has an empty title and no version.
        SettingsCache.update(new JSONObject("{\"live_entertainment_center_config\": {\"bubble_duration\": 5,"
                + " \"bubble_text\": \"New: the wheel\", \"item_list\": [{\"id\": 1, \"title\": \"Wheel\","
                + " \"url\": \"sslocal://wheel\", \"version\": 2}, {\"id\": 2, \"title\": \"\", \"url\": \"sslocal://x\"}]}}"));
        ServiceManager.registerService(RoomService2.class, new RoomService());
        WidgetHost host = new WidgetHost(new DataCenter());
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        // The listener and the button are registered on the static room toolbar before the widget
        // loads and builds its buttons from it.
        toolbar.setButtonClickListener(ToolbarButton.INTERACTION_ROOM, new ToolbarRecreationCenterBehavior(ToolbarButton.INTERACTION_ROOM));
        toolbar.addButton(ToolbarButton.INTERACTION_ROOM.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        // The one added button is the container's first child.
        View button = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        // The latest popup window is the bubble that was shown once the button was laid out.
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("New: the wheel", ((TextView) bubble.getContentView()).getText().toString());
        assertTrue(bubble.isShowing());

        // Five seconds match bubble_duration in the settings.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(bubble.isShowing());

        button.performClick();
        // The dialog lists one item of the two configured; the second one has an empty title.
        assertEquals(1, Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        // The click stores item 1's version 2 in the map, with both the key and the value as
        // strings.
        assertEquals("2", LivePluginProperties.ENTERTAINMENT_ITEM_VERSIONS.getValue().get("1"));
    }
}
