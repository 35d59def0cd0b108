/*
 * Checks ToolbarGoodsBehavior's anchor path against a fake IHostCommerce that keeps the callback
 * it is given and records the source of each goods dialog it builds. RxJava's computation
 * scheduler is swapped for a TestScheduler. The behavior is bound to a FrameLayout in a
 * Robolectric activity, with a DataCenter that holds a room with an owner and the anchor flag. The
 * single test clicks, fires flash-sale info through the kept callback and sends shelf messages,
 * asserting the dialog source, the guide popup and the red dot in turn. The service registry,
 * scheduler handler and guide flag are process-wide, so tearDown puts each one back.
 */
package com.bytedance.android.livesdk.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostCommerce;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.BattleScorePair;
import com.bytedance.android.livesdkapi.state.StatusQuery;
import com.bytedance.android.livesdkapi.state.commerce.PromotionCardController;
import com.bytedance.android.livesdkapi.state.model.GoodsPackageParams;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolbarGoodsBehaviorTest {
    /**
     * Sources passed by each getGoodsDialog call, in call order; a second click would add a second
     * entry.
     */
    private final List<String> opened = new ArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set only by the fake host's registerCallback; the flash-sale step calls it, so the behavior
     * must have registered by then.
     */
    private CommerceCallback callback;

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostCommerce.class, null);
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Back to false so the next run starts with the guide not yet shown.
        LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.setValue(false);
    }

    @Test
    public void theAnchorsGoodsButtonOpensTheHostsGoodsShowsTheFlashSaleGuideOnceAndTheShelfsRedDot() {
        ServiceManager.registerService(IHostCommerce.class, new IHostCommerce() {
            public void registerCallback(CommerceCallback given, DataCenter dataCenter) {
                callback = given;
            }

            public DialogFragment getGoodsDialog(Context context, GoodsPackageParams params) {
                opened.add(params.source);
                return new DialogFragment();
            }

            public PromotionCardController createPromotionCardController(Context context, boolean cardAndCart, String extra) {
                return null;
            }
        });
        // Installed before bindView so computation-scheduler work the behavior sets up waits for
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout button = new FrameLayout(activity);
        activity.setContentView(button);
        Room room = new Room();
        room.setOwner(new User());
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", true);
        ToolbarGoodsBehavior behavior = new ToolbarGoodsBehavior();
        behavior.bindView(button, dataCenter);

        behavior.onClick(button);
        assertEquals(List.of("good_package"), opened);

        // the host's flash sale starts: the guide shows over the button, once
        callback.onFlashInfo(new StatusQuery() {
            public boolean isActive() {
                return true;
            }

            public boolean isPaused() {
                return false;
            }
        });
        // Idle, trigger, idle: this runs posted main-thread work, then the clock's due actions,
        // then what those post back. The popup is checked only after all three.
        ShadowLooper.idleMainLooper();
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        assertNotNull(behavior.getPopup());
        // The flag now reads true, which records the guide as shown.
        assertEquals(true, LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.getValue());

        BattleScorePair shelf = new BattleScorePair();
        behavior.onMessage(shelf);
        // The ToolbarRedDotState default is used only if the key was never put.
        assertEquals(true, dataCenter.get("data_live_mini_app_commerce_status", new ToolbarRedDotState()).isRed());
        shelf.status = 1;
        behavior.onMessage(shelf);
        assertEquals(false, dataCenter.get("data_live_mini_app_commerce_status", new ToolbarRedDotState()).isRed());
    }
}
