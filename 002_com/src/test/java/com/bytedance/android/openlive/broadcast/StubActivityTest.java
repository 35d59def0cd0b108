/*
 * Checks that each proxy activity in PROXIES is declared with the package manager and stays open
 * once the plugin is available. It also checks that a proxy finishes itself when there is no
 * plugin. State is reset before each test, so a plugin made ready in one test cannot keep a proxy
 * open in another.
 */
package com.bytedance.android.openlive.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openlive.broadcast.stub.activity.StubActivity;
import com.zaltatro.broadcast.lite.Activity_main_singleTask1;
import com.zaltatro.broadcast.lite.Activity_main_singleTask2;
import com.zaltatro.broadcast.lite.Activity_main_singleTop1;
import com.zaltatro.broadcast.lite.Activity_main_standard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 6: the plugin's proxy activities are declared and start once the plugin is there. */
@RunWith(RobolectricTestRunner.class)
public class StubActivityTest {
    /**
     * Ten proxies: five portrait and one landscape StubActivity, plus the four Activity_main_*
     * launch-mode classes.
     */
    private static final List<Class<? extends Activity>> PROXIES = Arrays.asList(
            StubActivity.Activity_Portrait.class, StubActivity.Activity_Portrait2.class,
            StubActivity.Activity_Portrait3.class, StubActivity.Activity_Portrait4.class,
            StubActivity.Activity_Portrait5.class, StubActivity.Activity_Landscape.class,
            Activity_main_standard.class, Activity_main_singleTop1.class,
            Activity_main_singleTask1.class, Activity_main_singleTask2.class);

    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
    }

    @Test
    public void proxyActivitiesAreDeclaredAndStart() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The plugin must be ready before any proxy starts; without it a proxy finishes at once,
        // as the second test shows.
        BroadcastTestSupport.initReady();
        for (Class<? extends Activity> proxy : PROXIES) {
            // getActivityInfo throws NameNotFoundException for an undeclared activity, which fails
            // the test through its throws clause.
            pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), proxy), 0);
            Activity activity = Robolectric.buildActivity(proxy).setup().get();
            // The class name is the assertion message, so a failure names the proxy that closed.
            assertFalse(proxy.getName(), activity.isFinishing());
        }
    }

    @Test
    public void proxyClosesWithoutItsPlugin() {
        // No initReady here, so the proxy finds no plugin and finishes during setup.
        Activity activity = Robolectric.buildActivity(StubActivity.Activity_Portrait.class).setup().get();
        assertTrue(activity.isFinishing());
        // Fetching the plugin alone, without a full init, is enough for Activity_main_standard to
        // stay open.
        ZeusPlatformUtils.fetchPlugin(BroadcastTestSupport.PLUGIN);
        activity = Robolectric.buildActivity(Activity_main_standard.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
