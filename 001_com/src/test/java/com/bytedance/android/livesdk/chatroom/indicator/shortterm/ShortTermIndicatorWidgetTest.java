/*
 * Builds a room context bound to a fresh data center and installs a short-term indicator manager
 * in it. It then loads the portrait indicator widget through a widget host and checks that icons
 * added to or removed from the manager appear in or leave the widget's bar. RxJava's computation
 * scheduler is replaced by a test scheduler, so the widget's timed work advances only when the
 * test moves that scheduler and the main looper forward together.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's short-term indicator bar shows the icons that the room's indicator manager holds. */
@RunWith(RobolectricTestRunner.class)
public class ShortTermIndicatorWidgetTest {
    /**
     * Returned for every computation scheduler request through the RxJava hook set in setUp. The
     * hook is reset after each test.
     */
    private final TestScheduler timers = new TestScheduler();
    private RoomContext roomContext;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void tearDown() {
        // Removes the scheduler hook and clears the room context, if the test created one.
        RxJavaPlugins.reset();
        if (roomContext != null) {
            roomContext.onCleared();
        }
    }

    @Test
    public void anIconAddedToTheManagerShowsInTheBar() {
        DataCenter dataCenter = new DataCenter();
        roomContext = new RoomContext();
        roomContext.bindCenter(dataCenter, 0L);
        ShortTermIndicatorManager manager = new ShortTermIndicatorManager();
        roomContext.getShortTermIndicatorManager().tryInitialize(manager);

        WidgetHost host = new WidgetHost(dataCenter);
        PortraitShortTermIndicatorWidget widget = host.load(PortraitShortTermIndicatorWidget.class);
        View icon = new View(host.activity);
        manager.addIcon(new ShortTermIcon(7, icon));
        // Six one-second steps advance the test scheduler and the main looper together, giving the
        // widget's delayed work six seconds to move the icon into the bar.
        for (int i = 0; i < 6; i++) {
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        FrameLayout bar = widget.contentView.findViewById(R.id.short_term_icon_layout);
        assertSame(bar, icon.getParent());
        assertEquals(1, bar.getChildCount());

        // Removes the icon using the state entry the manager holds for it. Three more seconds let
        // the bar become empty.
        manager.removeIcon(manager.getState().get(0));
        for (int i = 0; i < 3; i++) {
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(0, bar.getChildCount());
    }
}
