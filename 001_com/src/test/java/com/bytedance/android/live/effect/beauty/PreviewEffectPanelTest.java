/*
 * The test builds the start-live screen on the local broadcast server rule, points the effect
 * service at that server and registers a performance manager. It taps the beauty tool and checks
 * three things: the preview effect panel opens on the beauty page, its filter tab swaps in the
 * filter page, and dismissing it posts 0 to the screen's finish data. Static state is cleared
 * around the test: the debouncer's last tap time before and after it, and the performance manager
 * service after it.
 */
package com.bytedance.android.live.effect.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.preview.StartLiveFragment;
import com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;
import com.example.host.HostEffectService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-live screen's beauty tool opens the preview's effect panel over the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewEffectPanelTest {
    /**
     * The rule provides the activity and the server that the screen talks to.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /** The last tap's time stays behind for the next test's screen, whose clock starts again. */
    @Before
    @After
    public void noTapTime() throws ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection and set with a null
        // target.
        java.lang.reflect.Field lastClick = com.bytedance.android.live.core.utils.ClickDebouncer.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void noServices() {
        // Clears the performance manager the test registered, so it does not reach later tests.
        ServiceManager.registerService(PerformanceManagerKey.class, null);
    }

    @Test
    public void theBeautyToolOpensThePreviewsBeautyAndFilterPagesAndTheirCloseEndsTheEffectState() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, local.server.getBaseUrl()));
        ServiceManager.registerService(PerformanceManagerKey.class, new LivePerformanceManager());
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs pending main-thread work so the screen finishes setting up before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // taps are taken half a second apart
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((ViewGroup) fragment.getView().findViewById(R.id.start_live_tool_beauty)).getChildAt(0).performClick();
        // Lets the panel's show transaction run, so the panel can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        LiveBeautyFilterDialogFragment panel = (LiveBeautyFilterDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("preview_effect_panel");
        assertNotNull(panel);
        // The panel opens on the preview's own beauty page.
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.effect_panel_container) instanceof PreViewBeautyFragment);

        panel.requireView().findViewById(R.id.tab_filter).performClick();
        // The filter tab puts the preview filter page in the same container.
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.effect_panel_container) instanceof PreViewFilterFragment);

        panel.dismiss();
        // Runs the dismissal and what it posts before the finish data is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the panel posts 0 to the screen's finish data.
        assertEquals(Integer.valueOf(0), fragment.getStartLiveEventViewModel().getFinishLiveData().getValue());
    }
}
