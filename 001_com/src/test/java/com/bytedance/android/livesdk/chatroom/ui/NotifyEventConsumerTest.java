/*
 * Opens a live room through LiveRoomFragmentTest's helpers, posts a NotifyEvent on the event bus
 * and checks that its text appears as the latest toast. Teardown reuses LiveRoomFragmentTest's
 * noServices to clear services after the test.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.notify.NotifyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifyEventConsumerTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void aNoticeOnTheBusShowsItsTextOverTheRoom() {
        // The room is opened first; the event posted afterward must be shown over that room.
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7032, "Notice", "anchor", 3));

        EventBus.getInstance().post(new NotifyEvent("The anchor will be back soon"));
        // The toast appears only after the main looper runs the posted work.
        ShadowLooper.idleMainLooper();

        assertEquals("The anchor will be back soon", ShadowToast.getTextOfLatestToast());
    }
}
