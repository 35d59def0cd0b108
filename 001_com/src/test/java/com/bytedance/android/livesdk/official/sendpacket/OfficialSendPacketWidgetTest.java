/*
 * Tests that opening an official room with an open packet task on the server shows the task page
 * as a fragment. It also checks that the count of tasks left lands in the interaction fragment's
 * data center and that the OFFICIAL_SEND_PACKET_SHOWN property is set. The signed-in viewer (id 8)
 * and the hybrid services are registered before the room opens, because the page appears while the
 * room opens. Teardown clears those services and resets the property to null so a later test
 * starts as if the page had not been shown.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfficialSendPacketWidgetTest {

    @After
    public void noServices() {
        LiveRoomFragmentTest.closeRooms();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IUserService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        // Reset to null, not false, so later tests start with no stored value.
        com.bytedance.android.livesdk.ad.LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(null);
    }

    @Test
    public void anOpenPacketTaskShowsItsPageOnceAndTellsTheTasksLeft() throws Exception {
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(8);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IUserService.class, new com.bytedance.android.livesdk.module.UserService());
        com.bytedance.android.live.misc.LiveService$$livehybridimpl.registerService();
        // the official room's packet task: its page opens at once, two tasks are left
        LiveRoomFragmentTest.server().luckyBoxes.openPacketTask(7020, 0, "https://static.example/packet.html", 2);
        Room official = LiveRoomFragmentTest.room(7020, "Channel", "channel", 10);
        official.isOfficial = true;
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(official);

        // Polls up to 100 rounds of 50 ms, scanning the activity's fragments for one whose
        // arguments hold arg_url. The page is found by that key, not by its class.
        Fragment page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
                if (shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                    page = shown;
                }
            }
        }
        // If no page was found, page is null and this line fails with a NullPointerException.
        assertEquals("https://static.example/packet.html", page.getArguments().getString("arg_url"));
        // The stored count is a Long; it is cast and unboxed so assertEquals(long, long) is
        // chosen.
        assertEquals(2L, (long) (Long) fragment.interactionFragment.dataCenter.get("data_official_task_count"));
        // remembered as shown
        assertTrue(com.bytedance.android.livesdk.ad.LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.getValue());
    }
}
