/*
 * Opens a live room fragment, switches the recording state on the player returned by
 * AppDependenciesImpl, and reads the view pager's private canScroll flag to check that paging
 * stops during RECORDING and returns after FINISH. The finally block and the @After hook both run
 * even when an assertion fails.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomPlayerStateListenerTest {
    @After
    public void closeRoom() {
        // Reuses LiveRoomFragmentTest's noServices cleanup after each test here, pass or fail.
        new LiveRoomFragmentTest().noServices();
    }

    /** While the room records, the host's pager of rooms holds still; it pages again after. */
    @Test
    public void recordingHoldsThePagerOfRooms() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7301, "Recorded show", "anchor", 3), true);
        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        try {
            player.setRecordingState(LiveRoomPlayer.PlayerState.RECORDING);
            assertEquals(false, canScroll(fragment.viewPager));
            player.setRecordingState(LiveRoomPlayer.PlayerState.FINISH);
            assertEquals(true, canScroll(fragment.viewPager));
        } finally {
            // The player comes from a getInstance call, so it is reset to UNKONW here; otherwise a
            // failed assertion would leave it in RECORDING for later tests.
            player.setRecordingState(LiveRoomPlayer.PlayerState.UNKONW);
        }
    }

    private static boolean canScroll(LiveVerticalViewPager pager) throws ReflectiveOperationException {
        // getDeclaredField only finds fields declared on LiveVerticalViewPager itself, and throws
        // NoSuchFieldException if the field is renamed.
        java.lang.reflect.Field field = LiveVerticalViewPager.class.getDeclaredField("canScroll");
        field.setAccessible(true);
        return field.getBoolean(pager);
    }
}
