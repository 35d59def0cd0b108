/*
 * Starts CallingNotificationService under Robolectric with a userName extra and inspects the
 * notification it last passed to startForeground. The title comes from the extra, and the content
 * intent carries the rtc receiver action with the immutable flag set.
 */
package com.ss.android.ugc.aweme.xrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calling service goes foreground with a notification whose tap broadcasts the rtc action. */
@RunWith(RobolectricTestRunner.class)
public class CallingNotificationServiceTest {
    @Test
    public void startingPostsTheCallNotificationWithAnImmutableContentIntent() {
        // create() then startCommand(0, 1) runs onCreate and one onStartCommand with no flags and
        // start id 1.
        CallingNotificationService service = Robolectric.buildService(CallingNotificationService.class,
                new Intent().putExtra("userName", "Ann")).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("rtc_notify_receiver_action", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }
}
