/*
 * Tests the bonus bubble on the turntable button of the room toolbar. A CurrentUser proxy answers
 * isLoggedIn with true, runs default methods and returns null for every other method. A WidgetHost
 * and a host context back LiveToolbarWidget, which builds the TURNTABLE button bound to a
 * TurntableIconBehavior. The test feeds an ImageStickerMessage through setTurntableInfo and steps
 * a TestScheduler, which stands in for RxJava's computation scheduler, to watch the bubble hide
 * when the message's duration ends.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.message.model.ImageStickerMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room toolbar's turntable button shows a bonus that a sticker message brings, for the message's time; its popups close with it. */
@RunWith(RobolectricTestRunner.class)
public class TurntableIconBehaviorTest {
    /**
     * Virtual clock for the timer that hides the bubble.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        Toolbars.reset();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        ServiceManager.registerService(IHostContext.class, null);
        // Null registrations undo the two services that the test registered.
        ServiceManager.registerService(CurrentUser.class, null);
    }

    @Test
    public void aBonusShowsOverTheTurntableButtonUntilItsTimeIsUp() {
        // Installed before the behavior schedules anything, so its hide timer runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Default interface methods run their own bodies through InvocationHandler.invokeDefault,
        // which needs Java 16 or later; isLoggedIn returns true and every other method returns
        // null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.isDefault()
                        ? InvocationHandler.invokeDefault(proxy, method, args) : "isLoggedIn".equals(method.getName()) ? Boolean.TRUE : null));
        WidgetHost host = new WidgetHost(new DataCenter());
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        TurntableIconBehavior turntable = new TurntableIconBehavior(ToolbarButton.TURNTABLE);
        toolbar.setButtonClickListener(ToolbarButton.TURNTABLE, turntable);
        toolbar.addButton(ToolbarButton.TURNTABLE.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        View button = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        // The bubble is a view inside the button and starts out GONE.
        View bubble = button.findViewById(R.id.turntable_bonus_bubble);
        assertEquals(View.GONE, bubble.getVisibility());

        ImageStickerMessage sticker = new ImageStickerMessage();
        sticker.image = new ImageModel("bonus", Collections.singletonList("http://127.0.0.1/bonus.png"));
        // Duration 10 acts as seconds: the bubble is still visible at 9 s and gone at 10 s.
        sticker.duration = 10;
        sticker.bonusFlag = 1;
        // A bonus count of 3 produces the label Bonus x3.
        sticker.bonusCount = 3;
        turntable.setTurntableInfo(sticker);
        // The check passes without idling the looper, so setTurntableInfo updates the views on the
        // spot.
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("Bonus x3", ((TextView) button.findViewById(R.id.turntable_bonus_count)).getText().toString());

        // Nine seconds then one more pin the hide to exactly the tenth second.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
