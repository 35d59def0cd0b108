/*
 * Checks how DouyinBroadcastApi.init reports to the host through a Recorder, under Robolectric. It
 * covers a full load, a config with no appId or application, no network, a plugin read from a
 * local path, and a plugin class that offers no API service. Each test starts from
 * BroadcastTestSupport.reset, so loaded plugins and plugin mappings from earlier tests do not
 * carry over. The support method init(config) returns the recorder once init has finished. The
 * first test instead awaits recorder::done itself, so it can see the loading flag while the load
 * is running. Results are compared as the recorder's event strings: "update <code>", "success" or
 * "failed <code>".
 */
package com.bytedance.android.openlive.broadcast;

import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.config;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openlive.broadcast.BroadcastTestSupport.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Arrays;

/** Job 1: init loads the plugin, initialises its API and reports to the host. */
@RunWith(RobolectricTestRunner.class)
public class DouyinBroadcastInitTest {
    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
    }

    @Test
    public void initLoadsThePluginAndReportsReady() {
        Recorder recorder = new Recorder();
        DouyinBroadcastConfig config = config(recorder);
        DouyinBroadcastApi.init(config);
        // The loading flag is already true when init returns, so the load goes on after the call;
        // it must be checked before awaiting.
        assertTrue(DouyinBroadcastApi.isBroadcastLoading());
        BroadcastTestSupport.await(recorder::done);

        // The expected order is three updates with 1000, one with 2001, and then success as the
        // final event.
        assertEquals(Arrays.asList("update 1000", "update 1000", "update 1000", "update 2001", "success"), recorder.events);
        assertFalse(DouyinBroadcastApi.isBroadcastLoading());
        assertTrue(DouyinBroadcastApi.isBroadcastReady());
    }

    @Test
    public void configWithoutAppIdOrApplicationFailsWithCode0() {
        Recorder recorder = new Recorder();
        DouyinBroadcastConfig config = config(recorder);
        // An empty appId is rejected at once; each rejected init adds its own event, so two calls
        // give two "failed 0" entries.
        config.params.appId = "";
        DouyinBroadcastApi.init(config);
        // A fresh config is built so that the second call lacks only the application.
        config = config(recorder);
        config.application = null;
        DouyinBroadcastApi.init(config);

        assertEquals(Arrays.asList("failed 0", "failed 0"), recorder.events);
        assertFalse(DouyinBroadcastApi.isBroadcastLoading());
    }

    @Test
    public void offlineFetchFailsWithCode1() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fetch is refused with code 1, and no update event comes
        // before the failure.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);

        Recorder recorder = init(config(new Recorder()));

        assertEquals(Arrays.asList("failed 1"), recorder.events);
        assertFalse(DouyinBroadcastApi.isBroadcastReady());
    }

    @Test
    public void localPluginLoadsFromItsFileOrFailsWith1003() throws Exception {
        DouyinBroadcastConfig config = config(new Recorder());
        // With autoFetchPlugin off, init loads the file at pluginPath; a path to a file that does
        // not exist gives update 1000 and then failed 1003.
        config.params.autoFetchPlugin = false;
        config.params.pluginPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.apk").getPath();
        Recorder recorder = init(config);
        assertEquals(Arrays.asList("update 1000", "failed 1003"), recorder.events);

        File plugin = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broadcast.apk");
        // createNewFile returns false when the file already exists, so the isFile check keeps this
        // passing when the test is run again.
        assertTrue(plugin.createNewFile() || plugin.isFile());
        config = config(new Recorder());
        config.params.autoFetchPlugin = false;
        config.params.pluginPath = plugin.getPath();
        recorder = init(config);
        // For an existing file only the last event is checked, because the updates before it are
        // not fixed here.
        assertEquals("success", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void pluginWithoutApiServiceFailsWith1004() {
        // Maps the plugin name to EmptyPlugin, so the plugin loads but provides no API service,
        // and init ends with 1004 instead of success.
        ZeusPlatformUtils.PLUGINS.put(BroadcastTestSupport.PLUGIN, EmptyPlugin.class.getName());

        Recorder recorder = init(config(new Recorder()));

        assertEquals("failed 1004", recorder.events.get(recorder.events.size() - 1));
        assertFalse(DouyinBroadcastApi.isBroadcastReady());
    }

    /** A plugin that loads but serves nothing. */
    public static class EmptyPlugin implements Runnable {
        @Override
        public void run() {
        }
    }
}
