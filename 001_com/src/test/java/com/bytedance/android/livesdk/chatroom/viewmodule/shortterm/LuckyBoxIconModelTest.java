/*
 * Drives the short-term bar's lucky box through a live room: the icon first opens the send dialog,
 * a confirmed send puts the box on the icon's badge, and the next tap opens the rush dialog with
 * the box's amount. Rx computation timers run on a test scheduler that only waitFor advances, and
 * waitFor moves that scheduler together with the main looper and real sleeps, so background work
 * and timers progress in step. Set-up installs the setting, a signed-in viewer and the user and
 * platform services; tear-down removes them and resets the Rx hooks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.platform.HostPlatformService;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.IconBadgeView;
import com.bytedance.android.livesdk.chatroom.ui.LuckyBoxDialog;
import com.bytedance.android.livesdk.chatroom.ui.RushRedEnvelopeDialog;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxIconModelTest {
    /**
     * Virtual clock for every Rx computation timer in the test; it moves only when waitFor
     * advances it.
     */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Every request for the computation scheduler gets this test scheduler, so delays and
        // intervals do not fire on their own.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        // the room's lucky box goes into the short-term icon bar
        SettingsCache.update(new JSONObject().put("sti_framework_lucky_box", true));
        // a signed-in viewer who has granted the use of their content; the host keeps no delay choice
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        me.authorizationInfo = 1;
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // A platform service whose lookup answers false for every key.
        ServiceManager.registerService(HostPlatformService.class, (HostPlatformService) () -> key -> false);
    }

    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        // Puts the default schedulers back, so the test scheduler does not leak into other tests.
        RxJavaPlugins.reset();
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(HostPlatformService.class, null);
    }

    /**
     * Each of up to 100 rounds sleeps 50 ms of real time, then moves the Rx clock and the main
     * looper 200 ms each; at most 20 s of virtual time pass before the condition is asserted.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            timers.advanceTimeBy(200, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theBarsLuckyBoxOpensTheSendDialogAndTheSentBoxIsRushedFromIt() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7030, "Evening", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        waitFor(() -> bar.getChildCount() == 1);
        View icon = bar.getChildAt(0);
        IconBadgeView badge = (IconBadgeView) ((FrameLayout) icon).getChildAt(0);
        // A hidden superscript means no box runs yet, which is why the first tap opens the send
        // dialog.
        assertEquals(View.GONE, badge.getSuperscriptView().getVisibility());

        // no box runs: the icon opens the send dialog with the server's kind of box
        icon.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckyBoxDialog);
        Dialog send = ShadowDialog.getLatestDialog();
        assertEquals("Diamond lucky box", ((TextView) send.findViewById(R.id.lucky_box_send_title)).getText().toString());

        // the viewer sends the first amount: the box comes back in the room's list and on the icon
        send.findViewById(R.id.lucky_box_send_confirm).performClick();
        // The badge shows 1 once the sent box is listed for the room.
        waitFor(() -> "1".contentEquals(badge.getSuperscriptView().getText()));
        assertTrue(!send.isShowing());

        // now the icon rushes the running box
        icon.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RushRedEnvelopeDialog);
        Dialog rush = ShadowDialog.getLatestDialog();
        // The expected text is built from the same format string with 100, so the check holds
        // whatever wording the resource has.
        assertEquals(rush.getContext().getString(R.string.ttlive_lucky_box_amount, 100L),
                ((TextView) rush.findViewById(R.id.rush_amount)).getText().toString());
    }
}
