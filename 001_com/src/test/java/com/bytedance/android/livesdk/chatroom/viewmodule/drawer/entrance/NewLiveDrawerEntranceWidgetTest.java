/*
 * Opens a full live room with the drawer entrance redesign setting at style 2, pages to the next
 * room, and checks that the room's drawer entrance is the redesigned widget. It then checks that
 * the widget's icon shows and that a click opens the drawer dialog and sets the opened-by-click
 * property. The tear-down clears the room's services, the settings, that property and three
 * registered services, so the next test starts without them.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The redesigned drawer entrance, as the room loads it: a click opens the live drawer. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveDrawerEntranceWidgetTest {
    @After
    public void tearDown() {
        // Registering null for a class clears that service, so later tests find no user, user-host
        // or host-context service left over.
        new LiveRoomFragmentTest().noServices();
        SettingsCache.update(new JSONObject());
        // The click under test sets this property, so it is put back to false for any later test.
        LivePluginProperties.HAS_OPEN_DRAWER_BY_CLICK.setValue(false);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theRoomLoadsTheRedesignedEntranceWhoseClickOpensTheDrawer() throws Exception {
        // the setting's style 2: the drawer is there, behind the redesigned entrance
        SettingsCache.update(new JSONObject("{\"live_drawer_entrance_redesign\": {\"entrance_style\": 2}}"));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7014, "New drawer", "anchor", 3), true);
        LiveRoomFragmentTest.withNextRoom(fragment);
        // The room view's grandparent is the room pager; after withNextRoom, page 1 is selected
        // and the main looper drained before the entrance widget is read.
        ViewPager pager = (ViewPager) ((View) fragment.getView().getParent()).getParent();
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        NewLiveDrawerEntranceWidget widget = (NewLiveDrawerEntranceWidget) fragment.drawerEntrance;
        assertEquals(View.VISIBLE, widget.getIconView().getVisibility());
        widget.contentView.performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog"));
        assertTrue(LivePluginProperties.HAS_OPEN_DRAWER_BY_CLICK.getValue());
    }
}
