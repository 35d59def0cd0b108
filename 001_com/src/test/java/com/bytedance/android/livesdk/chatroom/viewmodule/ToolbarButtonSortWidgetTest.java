/*
 * Checks that ToolbarButtonSortWidget adds the first-recharge toolbar behavior only after
 * "show_user_first_charge_icon" is put. It also checks that the button's animation controller
 * appears after 30 seconds on the RxJava computation clock. setUp resets the toolbars, installs a
 * TestScheduler, turns on the sort setting, registers RoomService and binds a RoomContext to the
 * DataCenter; tearDown undoes each of these. The room toolbar from ToolbarManager is given the
 * same DataCenter, so the widget and the toolbar see the same keys.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarUserFirstRechargeBehavior;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.concurrent.TimeUnit;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room toolbar's first-recharge button: it comes for a viewer who has not charged yet, and its icon plays now and then. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonSortWidgetTest {
    /**
     * Shared by the room context, the toolbar and the widget host.
     */
    private final DataCenter dataCenter = new DataCenter();
    private final RoomContext roomContext = new RoomContext();
    /**
     * Stands in for the computation scheduler, so timers on it run only when the test advances the
     * clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Reset here and again in tearDown, so no toolbar state from another test is seen.
        Toolbars.reset();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The sort setting is 1 for the test and goes back to 0 in tearDown.
        LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.setValue(1);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        roomContext.bindCenter(dataCenter, 0L);
    }

    @After
    public void tearDown() {
        LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.setValue(0);
        ServiceManager.registerService(RoomService2.class, null);
        roomContext.onCleared();
        // A null handler removes the override, so computation work uses the default scheduler
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        Toolbars.reset();
    }

    @Test
    public void aViewerWhoHasNotChargedGetsTheFirstRechargeButtonWhoseIconPlays() {
        WidgetHost host = new WidgetHost(dataCenter);
        // Fresco may already have been initialized by another test in the same process, so it is
        // initialized only when it has not been.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(host.activity.getApplication(), null, null, false);
        }
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        FirstChargeInfo info = new FirstChargeInfo();
        info.firstCharge = true;
        info.extra = new FirstChargeInfo.ChargePanelInfo();
        info.extra.giftImg = new ImageModel("gift", Collections.singletonList("http://img.example/gift.webp"));
        dataCenter.put("data_first_charge_in_room", info);
        host.load(ToolbarButtonSortWidget.class);
        // The first-charge info alone, put before load, does not add the behavior.
        assertNull(toolbar.getBehavior(ToolbarButton.USER_FIRST_RECHARGE));

        // Putting this flag after load is what adds the ToolbarUserFirstRechargeBehavior.
        dataCenter.put("show_user_first_charge_icon", true);
        assertTrue(toolbar.getBehavior(ToolbarButton.USER_FIRST_RECHARGE) instanceof ToolbarUserFirstRechargeBehavior);

        // The button view is inflated from the button's own layout without being attached to the
        // parent. It is then added and registered with the toolbar under the extended key.
        View button = LayoutInflater.from(host.activity).inflate(ToolbarButton.USER_FIRST_RECHARGE.getLayoutId(), new FrameLayout(host.activity), false);
        toolbar.addButton(ToolbarButton.USER_FIRST_RECHARGE.extended());
        toolbar.registerButtonView(ToolbarButton.USER_FIRST_RECHARGE.extended(), button);
        HSImageView animation = button.findViewById(R.id.first_recharge_anim);
        // There is no controller before the clock moves. At 29 seconds there is still none, and
        // one more second, 30 in all, sets it.
        assertNull(animation.getController());
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertNull(animation.getController());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertNotNull(animation.getController());
        // The button stays visible after its animation starts.
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
