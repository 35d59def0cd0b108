/*
 * Checks that a star room opens its red-packet page once the server reports an open lucky-box
 * task, and that StayTimeTaskWidget is loaded into the room. Every service listed in SET is saved
 * before the test and put back after it, nulls included, so the registrations made here do not
 * leak. shownPage polls the activity's fragments until one carries an arg_url, because the page
 * appears only after the server answers.
 */
package com.bytedance.android.livesdk.star;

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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeetRedPacketWidgetTest {

    /**
     * The four services the test replaces; kept holds their earlier registrations at the same
     * index.
     */
    private static final Class<?>[] SET = {CurrentUser.class, UserHostService.class, IUserService.class,
            com.bytedance.android.livehostapi.foundation.IHostContext.class};
    private final Object[] kept = new Object[SET.length];

    @Before
    public void keepServices() {
        // Snapshot taken before any test registration.
        for (int i = 0; i < SET.length; i++) {
            kept[i] = ServiceManager.getService(SET[i]);
        }
    }

    @After
    public void restoreServices() {
        // Rooms opened through LiveRoomFragmentTest are closed first, then each saved registration
        // is restored.
        LiveRoomFragmentTest.closeRooms();
        for (int i = 0; i < SET.length; i++) {
            ServiceManager.registerService(SET[i], kept[i]);
        }
    }

    @Test
    public void aStarRoomOpensItsRedPacketPageOnceTheServerSaysItIsOpen() throws Exception {
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        // The viewer has id 8.
        me.setId(8);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        // Three registrations are made here, and all three are in SET, so they are undone after
        // the test.
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IUserService.class, new com.bytedance.android.livesdk.module.UserService());
        com.bytedance.android.live.misc.LiveService$$livehybridimpl.registerService();
        // the star room's red packet opens at once, at its own page
        LiveRoomFragmentTest.server().luckyBoxes.openPacketTask(7031, 0, "https://static.example/star-packet.html", 1);
        // Room id 7031 matches the lucky-box task registered just above on the server.
        Room star = LiveRoomFragmentTest.room(7031, "Star", "star", 10);
        // isStar is set after the room is built, before it is opened, so the room is opened as a
        // star room.
        star.isStar = true;
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(star);

        // The page url given to the server's task arrives unchanged in the shown fragment's
        // arguments.
        assertEquals("https://static.example/star-packet.html", shownPage(fragment));
        boolean loaded = false;
        // The widget manager's map is keyed by widget, and one StayTimeTaskWidget among the keys
        // is enough.
        for (Object widget : fragment.interactionFragment.widgetManager.widgetViewGroupHashMap.keySet()) {
            loaded |= widget instanceof StayTimeTaskWidget;
        }
        assertTrue(loaded);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each round, about 5 seconds
     * in all. It returns the arg_url of the first fragment that has one, or null on timeout, which
     * makes the caller's assertEquals fail.
     */
    private static String shownPage(LiveRoomFragment fragment) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
                if (shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                    return shown.getArguments().getString("arg_url");
                }
            }
        }
        return null;
    }
}
