/*
 * Checks that RoomPushWidget shows a RoomMessageBody put under "data_room_push" in its text bar
 * and hides it after RoomPushWidget.PUSH_SECONDS. RxJava's computation scheduler is swapped for a
 * TestScheduler, so the timer moves only when the test advances it. tearDown resets the plugins.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.RoomMessageBody;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A push put for the room shows in its bar for its seconds, then hides. */
@RunWith(RobolectricTestRunner.class)
public class RoomPushWidgetTest {
    @After
    public void tearDown() {
        // RxJavaPlugins is global, so without the reset the TestScheduler handler would stay
        // installed for later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void aPushShowsForItsSecondsThenHides() {
        TestScheduler clock = new TestScheduler();
        // Installed before the widget loads and before the push is put, so the hide timer runs on
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        DataCenter dataCenter = new DataCenter();
        RoomPushWidget widget = new WidgetHost(dataCenter).load(RoomPushWidget.class);
        TextView bar = (TextView) widget.contentView.findViewById(R.id.room_push_text);

        RoomMessageBody push = new RoomMessageBody();
        push.content = "The lucky box opens soon";
        dataCenter.put("data_room_push", push);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("The lucky box opens soon", bar.getText().toString());

        // One second short of PUSH_SECONDS the bar is still visible. The main looper is idled so
        // that any hide posted back to it would already have run.
        clock.advanceTimeBy(RoomPushWidget.PUSH_SECONDS - 1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The last second reaches PUSH_SECONDS, and after the looper runs the bar is gone.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
