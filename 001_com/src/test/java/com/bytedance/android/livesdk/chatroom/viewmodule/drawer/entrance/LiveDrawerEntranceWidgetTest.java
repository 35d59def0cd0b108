/*
 * Checks the drawer entrance widget in a bare widget host: it loads with its guide bubble shown,
 * and a click on the entrance opens the drawer dialog, hides the bubble and turns the static guide
 * flag off.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's drawer entrance shows its guide, and a click opens the live drawer. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawerEntranceWidgetTest {
    /** The guide is the process's: a room that opened the drawer before has ended it. */
    @Before
    @After
    public void tearDown() {
        // Both annotations put this reset around each test, so whatever order the tests run in,
        // each starts with the guide on and a full countdown.
        LiveDrawerEntranceWidget.shouldShowGuide = true;
        LiveDrawerEntranceWidget.countdownRemaining = LiveDrawerEntranceWidget.GUIDE_SECONDS;
    }

    @Test
    public void aClickOnTheEntranceOpensTheDrawerAndEndsTheGuide() {
        DataCenter dataCenter = new DataCenter();
        // Filled before the host is built, so the room and entry source are in place by the time
        // the widget loads.
        dataCenter.put("data_room", new Room());
        dataCenter.put("data_enter_from", "homepage_hot");

        WidgetHost host = new WidgetHost(dataCenter);
        LiveDrawerEntranceWidget widget = host.load(LiveDrawerEntranceWidget.class);
        assertEquals(View.VISIBLE, widget.bubbleView.getVisibility());

        widget.entranceView.performClick();
        // Runs the main-looper tasks the click left queued, so the dialog transaction is committed
        // before the fragment manager is searched for its tag.
        ShadowLooper.idleMainLooper();

        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog"));
        assertEquals(View.GONE, widget.bubbleView.getVisibility());
        assertFalse(LiveDrawerEntranceWidget.shouldShowGuide);
    }
}
