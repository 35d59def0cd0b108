/*
 * Opens a full room screen through LiveRoomFragmentTest, feeds two user notices into its message
 * manager and checks the notice bar in order. A click on the shown notice posts a UserProfileEvent
 * on the shared EventBus, which the test collects through a subscription and disposes at the end.
 * The main looper's clock then moves in 5 s steps to see the bar switch to the next notice and
 * then hide.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;


import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's notice bar shows the room's notices one after another; a click on one shows its user. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomNotifyWidgetTest {
    /**
     * Reuses the room test's teardown to close the room and clear services, since the room is
     * opened through the same helpers.
     */
    @After
    public void closeRoom() {
        new com.bytedance.android.livesdk.LiveRoomFragmentTest().noServices();
    }

    /**
     * Builds a user-type notice whose user has only an id, which is all the click needs to name
     * the user.
     */
    private static RoomNotifyMessage notice(String content, long userId) {
        RoomNotifyMessage message = new RoomNotifyMessage();
        message.content = content;
        message.notifyType = RoomNotifyMessage.TYPE_USER;
        message.user = new User();
        message.user.setId(userId);
        return message;
    }

    @Test
    public void theRoomsNoticesShowInTurnAndAClickShowsTheUser() {
        // the room screen as the SDK's start leaves it (requests to the local server, images set up)
        LiveRoomFragment roomScreen = com.bytedance.android.livesdk.LiveRoomFragmentTest.open(
                com.bytedance.android.livesdk.LiveRoomFragmentTest.room(7501, "Notices", "anchor", 3));
        List<UserProfileEvent> profiles = new ArrayList<>();
        // Collects every profile event posted while the subscription lives.
        Disposable subscription = EventBus.getInstance().register(UserProfileEvent.class).subscribe(profiles::add);

        // Two notices inserted back to back queue up: the bar shows the first and holds the
        // second.
        roomScreen.messageManager.insertMessage(notice("first gift of the night", 81));
        roomScreen.messageManager.insertMessage(notice("second gift", 82));
        ShadowLooper.idleMainLooper();

        TextView content = roomScreen.getView().findViewById(R.id.room_notify_content);
        assertEquals("first gift of the night", content.getText().toString());
        // The click posts one profile event for the notice's user, 81.
        content.performClick();
        assertEquals(1, profiles.size());
        assertEquals(81, profiles.get(0).user.getId());

        // After 5 s the second notice replaces the first in the same text view.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("second gift", content.getText().toString());
        // Another 5 s with no notice left hides the bar: the scroll view's parent goes GONE.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View bar = roomScreen.getView().findViewById(R.id.room_notify_scroll);
        assertEquals(View.GONE, ((View) bar.getParent()).getVisibility());
        // Disposed so the listener does not outlive the test on the shared bus.
        subscription.dispose();
    }
}
