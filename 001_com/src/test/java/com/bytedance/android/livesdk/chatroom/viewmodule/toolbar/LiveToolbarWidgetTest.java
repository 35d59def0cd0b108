/*
 * Loads LiveToolbarWidget into a WidgetHost and checks that it renders the room toolbar's buttons
 * and passes clicks to their listeners. In the first test, CommentBehavior is bound to COMMENT
 * before the widget loads, and SHARE is added with an inline listener after it loads, so the row
 * holds an early button and a late one. Clicking them puts a WannaSendMessageEvent into the data
 * center and records the share click. Removing SHARE hides its view instead of detaching it. The
 * second test swaps RxJava's computation scheduler for a TestScheduler so it can step through the
 * late button's slide-in and the timed showing and hiding of its title.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's toolbar widget shows the room toolbar's buttons, and a click runs the button's behaviour. */
@RunWith(RobolectricTestRunner.class)
public class LiveToolbarWidgetTest {
    @After
    public void tearDown() {
        ToolbarManager.resetToolbars();
        ServiceManager.registerService(IHostContext.class, null);
        // Without this reset, the TestScheduler hook from the animation test would stay installed
        // for every later test in the process.
        RxJavaPlugins.reset();
    }

    @Test
    public void theToolbarShowsItsButtonsAndAClickRunsTheButtonsBehaviour() {
        DataCenter dataCenter = new DataCenter();
        WidgetHost host = new WidgetHost(dataCenter);
        // The host context wraps the same application as the widget's activity.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));

        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        // COMMENT gets its listener and is added before the widget exists, so the button is
        // already in the toolbar when the widget first draws its row.
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        toolbar.addButton(ToolbarButton.COMMENT.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        List<View> shares = new ArrayList<>();
        // SHARE is added after the widget has loaded, through addButtonWithListener, which
        // supplies the view listener together with the button; only onClick does anything here.
        toolbar.addButtonWithListener(ToolbarButton.SHARE.extended(), new ToolbarListener.ToolbarViewListener() {
            @Override
            public void bindView(View view, DataCenter dataCenter) {
            }

            @Override
            public void unbindView(View view, DataCenter dataCenter) {
            }

            @Override
            public void onToolbarEvent(ToolbarCommand command) {
            }

            @Override
            public void onClick(View view) {
                shares.add(view);
            }
        });

        LinearLayout row = widget.contentView.findViewById(R.id.toolbar_button_container);
        // There are two children, comment then share, in the order the buttons were added; each
        // label is read from the button's toolbar_text view.
        assertEquals(2, row.getChildCount());
        assertEquals("comment", ((TextView) row.getChildAt(0).findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals("share", ((TextView) row.getChildAt(1).findViewById(R.id.toolbar_text)).getText().toString());

        row.getChildAt(0).performClick();
        assertTrue(dataCenter.get("cmd_wanna_send_message") instanceof WannaSendMessageEvent);
        row.getChildAt(1).performClick();
        assertEquals(1, shares.size());

        // Removal keeps the child in the row and sets it GONE, so the lookup at index 1 still
        // finds the share view.
        toolbar.removeButton(ToolbarButton.SHARE);
        assertEquals(View.GONE, row.getChildAt(1).getVisibility());
    }

    @Test
    public void aButtonAddedWhileTheToolbarShowsSlidesIntoItsPlaceAndItsTitleGoesLater() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on clock, which moves only when the test
        // advances it, so the title's timings can be stepped exactly.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        WidgetHost host = new WidgetHost(new DataCenter());
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        ToolbarManager.getRoomToolbar().addButton(ToolbarButton.SHARE.extended());
        View share = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        // A negative left margin means the newly added button starts shifted out of its slot; 300
        // ms of main-looper time brings the margin back to 0.
        assertTrue(((ViewGroup.MarginLayoutParams) share.getLayoutParams()).leftMargin < 0);

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) share.getLayoutParams()).leftMargin);
        View title = share.findViewById(R.id.toolbar_text);
        // At 4 seconds on the test clock the title is still visible, and one more second, 5 in
        // all, hides it. Each advance is followed by a main-looper idle so the work the timer
        // triggered has run before the check.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, title.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, title.getVisibility());
    }
}
