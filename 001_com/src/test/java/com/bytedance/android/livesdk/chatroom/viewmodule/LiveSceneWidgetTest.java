/*
 * Checks that a live scene banner, set on the local test server before the room opens, ends up
 * shown in the room screen's scene container with its title. The banner arrives asynchronously, so
 * the test polls by sleeping and draining the main looper. It then checks the banner view and the
 * flag the widget sets in the interaction DataCenter.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveSceneWidgetTest {

    /**
     * Closes the rooms the test opened and clears the user, user host and host context services,
     * so the next test starts with none registered.
     */
    @After
    public void noServices() {
        LiveRoomFragmentTest.closeRooms();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
    }

    @Test
    public void theRoomsSceneBannerFromTheBannerManagerShowsItsTitle() throws Exception {
        // Set before the room opens, so the room's first banner request finds one live_scene
        // banner for room 7030.
        LiveRoomFragmentTest.server().roomBanners.setBanner(7030, "live_scene", 1, "Spring festival",
                "https://static.example/spring.png", "https://static.example/spring.html");
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7030, "Scene", "scene", 10));

        ViewGroup container = fragment.getView().findViewById(R.id.live_scene_container);
        View banner = null;
        // Polls up to 100 times with 50 ms real sleeps, about 5 s at most, and stops early once
        // the container's first child is visible; each sleep lets work outside the main looper
        // progress before the drain.
        for (int i = 0; i < 100 && (banner == null || banner.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            banner = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Spring festival", ((TextView) banner.findViewById(R.id.live_scene_banner_title)).getText().toString());
        // The widget reports through the interaction DataCenter that a scene banner is showing.
        assertTrue((Boolean) fragment.interactionFragment.dataCenter.get("data_live_scene_shown"));
    }
}
