/*
 * Tests initialize. In the main process it must start the video plugin, call each initialize
 * listener registered once, report the plugin's fetched state to plugin listeners, and give the
 * plugin the app id and privacy switches. A bad config throws and leaves nothing kept, and a run
 * outside the main process keeps only the privacy config. A call off the main thread throws
 * IllegalStateException. Most cases use VideoHost.freshSdk() so that each one starts
 * uninitialized, and host.calls records, in order, what the plugin was asked.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;
import com.bytedance.android.dy.sdk.platform.PluginStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 1: initialize fetches and starts the video plugin and reports through the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class InitializeTest {

    @Test
    public void initializeStartsThePluginAndReportsToEveryListener() throws Exception {
        VideoHost host = new VideoHost();
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        final List<String> seen = new ArrayList<>();
        InitializeListener registered = listener(seen, "registered");
        InitializeListener unregistered = listener(seen, "unregistered");
        // Registered twice but expected to succeed once, so a repeated registration must not add a
        // second entry.
        sdk.registerInitializeListener(registered);
        sdk.registerInitializeListener(registered);
        sdk.registerInitializeListener(unregistered);
        // Removed before start, so this listener must hear nothing.
        sdk.unregisterInitializeListener(unregistered);
        sdk.registerPluginLoadListener(new PluginStateListener() {
            @Override
            public void onPluginStateChanged(String packageName, int state) {
                seen.add(packageName + " " + state);
            }
        });
        DYPrivacyConfig privacy = new DYPrivacyConfig.Builder().isCanUseMac(false).build();

        // The two nulls mean no video or series init config.
        host.start(sdk, host.config().privacyConfig(privacy).build(), null, null);

        // The plugin's init must succeed before the materials call, in this order.
        assertEquals(List.of("init success", "materials"), host.calls);
        assertTrue(seen.contains("registered success"));
        assertEquals(1, Collections.frequency(seen, "registered success"));
        assertFalse(seen.contains("unregistered success"));
        // The plugin listener gets the plugin's package name with STATE_FETCHED.
        assertTrue(seen.contains("com.zaltatro.saas.video " + PluginStateListener.STATE_FETCHED));
        assertTrue(sdk.isInitialized());
        assertTrue(sdk.isAwemeInitialized());
        // assertSame checks that the very object given in the config is kept.
        assertSame(privacy, sdk.getPrivacyConfig());
        assertEquals("app-1", VideoHost.plugin().baseInfo.appId);
        // The host's isCanUseMac false is copied into the PrivacyConfig the plugin receives.
        assertFalse(VideoHost.plugin().privacyConfig.isCanUseMac);
    }

    @Test
    public void initializeRejectsAConfigWithoutAppIdOrWithANonAsciiAppName() throws Exception {
        VideoHost host = new VideoHost();
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A null app id is rejected with IllegalArgumentException.
        expect(IllegalArgumentException.class, sdk, new SdkInitConfig.Builder(app, null, "Host", "1.0", 1).build(), host);
        // A name outside ASCII is rejected.
        expect(IllegalArgumentException.class, sdk, new SdkInitConfig.Builder(app, "app-1", "视频", "1.0", 1).build(), host);
        // "Host\n" is ASCII, but the newline is still rejected, so the check is stricter than
        // ASCII alone.
        expect(IllegalArgumentException.class, sdk, new SdkInitConfig.Builder(app, "app-1", "Host\n", "1.0", 1).build(), host);
        // A null app name surfaces as NullPointerException rather than IllegalArgumentException.
        expect(NullPointerException.class, sdk, new SdkInitConfig.Builder(app, "app-1", null, "1.0", 1).build(), host);
        // After every rejection, no privacy config is kept and the SDK stays uninitialized.
        assertNull(sdk.getPrivacyConfig());
        assertFalse(sdk.isInitialized());
    }

    @Test
    public void initializeOutsideTheMainProcessKeepsTheConfigOnly() throws Exception {
        // Same pid as this process but named "<package>:live", so getProcessName answers that name
        // and isMainProcess is false.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName() + ":live", Process.myPid(), null);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(other));
        VideoHost host = new VideoHost();
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        SdkInitConfig config = host.config().build();

        host.start(sdk, config, null, null);

        // No call reached the plugin.
        assertTrue(host.calls.isEmpty());
        assertFalse(sdk.isInitialized());
        // The privacy config is still stored even though the plugin never starts.
        assertSame(config.privacyConfig, sdk.getPrivacyConfig());
    }

    @Test
    public void callsOffTheMainThreadAreRefused() throws Exception {
        final DouYinVideoSDK sdk = new VideoHost().start();
        final AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An application context on a worker thread; the call is expected to throw.
                    sdk.openFeedActivity(RuntimeEnvironment.getApplication());
                } catch (Throwable t) {
                    thrown.set(t);
                }
            }
        });
        thread.start();
        // Waiting for the thread to end makes sure thrown is set before the assertion.
        thread.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
    }

    /**
     * Needs the exact class, since getClass is compared with assertSame and a subclass would fail.
     * If initialize accepts the config, the AssertionError from fail is caught as well and then
     * fails that class check.
     */
    private static void expect(Class<? extends Throwable> type, DouYinVideoSDK sdk, SdkInitConfig config, VideoHost host) {
        try {
            sdk.initialize(config, null, null, host);
            fail("accepted " + config.appId + " " + config.appName);
        } catch (Throwable t) {
            assertSame(type, t.getClass());
        }
    }

    /**
     * Records "<name> success", or "<name> fail <code>" with the error code.
     */
    private static InitializeListener listener(final List<String> seen, final String name) {
        return new InitializeListener() {
            @Override
            public void onInitializeSuccess() {
                seen.add(name + " success");
            }

            @Override
            public void onInitializeFail(int errCode) {
                seen.add(name + " fail " + errCode);
            }
        };
    }
}
