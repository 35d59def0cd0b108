/*
 * Subscribes to UserProfileEvent on the event bus, then shows the sheet for guest 401 and clicks
 * its profile button. The test checks that the sheet closes and that exactly one event carries the
 * same User instance and the source "audience_linkmic".
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

/** The sheet on a linked viewer: its profile button closes it and opens the viewer's profile card. */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomVideoAnchorDialogTest {
    @Test
    public void viewProfileClosesTheSheetAndOpensTheGuestsCard() {
        // Subscribed before the click so the event it posts is captured. The TestObserver keeps
        // every value it receives.
        TestObserver<UserProfileEvent> events = EventBus.getInstance().register(UserProfileEvent.class).test();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        User guest = new User();
        guest.setId(401);
        LinkInRoomVideoAnchorDialog dialog = new LinkInRoomVideoAnchorDialog(activity, true, guest);
        dialog.show();

        dialog.findViewById(R.id.ll_view_profile).performClick();

        assertFalse(dialog.isShowing());
        events.assertValueCount(1);
        UserProfileEvent event = events.values().get(0);
        // assertSame checks identity, so the event carries the guest object the sheet was built
        // with.
        assertSame(guest, event.user);
        assertEquals("audience_linkmic", event.reportSource);
    }
}
