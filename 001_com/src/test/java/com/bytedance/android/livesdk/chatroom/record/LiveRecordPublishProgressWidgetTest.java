/*
 * Opens a room screen through the room-fragment fixture, then drives the record publish widget by
 * dispatching publish statuses on the player from the live-URL service. It checks the widget's
 * visibility, its percent label and the toast shown on failure.
 */
package com.bytedance.android.livesdk.chatroom.record;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PublishStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The portrait layer shows the publish of a recorded video as the record manager tells it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordPublishProgressWidgetTest {
    @After
    public void noServices() {
        // Runs the room-fragment suite's own teardown, so this test ends in the same service state
        // that suite's tests end in.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void aStartedPublishShowsItsPercentAndAFailureHidesItWithAToast() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7341, "Recorded", "anchor", 3));
        ViewGroup records = screen.interactionFragment.getView().findViewById(R.id.record_widget_container);
        TextView percent = records.findViewById(R.id.transform_widget_guide_text);
        // The widget is the percent label's parent view, and the visibility assertions read this
        // parent rather than the label.
        View widget = (View) percent.getParent();
        assertEquals(View.GONE, widget.getVisibility());

        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        // The assertion comes straight after the dispatch with no looper idle, so the widget must
        // change in the same call.
        player.dispatchStatus(PublishStatus.PUBLISH_START, 0);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals("Publishing 0%", percent.getText().toString());

        // The failure carries the value 3, yet the widget hides instead of showing a percent, and
        // a toast reports the failure.
        player.dispatchStatus(PublishStatus.PUBLISH_FAILED, 3);
        assertEquals(View.GONE, widget.getVisibility());
        assertEquals("The video was not published", ShadowToast.getTextOfLatestToast());
    }
}
