/*
 * Checks that the launch task for offline resources starts the browser's prefetch. The test points
 * the host's resource directory at a temporary folder that holds one channel's prefetch file. It
 * routes IO work onto the calling thread and registers the hybrid services. After the task runs,
 * the prefetch handler must hold that file's text as its only configuration.
 */
package com.bytedance.android.livesdk.init;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.prefetch.PrefetchHandler;
import com.bytedance.android.live.misc.LiveService$$livehybridimpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** The launch's offline task starts the pages' prefetch: each channel's prefetch configuration is read. */
@RunWith(RobolectricTestRunner.class)
public class GeckoInitTaskTest {
    /**
     * Serves as the host's resource directory. Each channel's files sit in a subfolder named after
     * that channel.
     */
    @Rule
    public final TemporaryFolder resources = new TemporaryFolder();

    @After
    public void tearDown() {
        ServiceManager.registerService(HostPlatformInfo.class, null);
        // Undoes the scheduler hook set in the test, so other tests get real IO threads back.
        RxJavaPlugins.reset();
    }

    @Test
    public void thePrefetchReadsTheLiveChannelsConfiguration() throws Exception {
        // With the IO scheduler replaced by trampoline, the file read finishes inside run(), so
        // the assertion below needs no waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        File live = resources.newFolder("live");
        String config = "{\"https://host.test/live/help\":[\"/webcast/room/info/\"]}";
        // The file is named after its channel, prefetch.<channel>.json, inside the live folder.
        Files.write(new File(live, "prefetch.live.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        String dir = resources.getRoot().getPath();
        // The proxy answers getResourceDir with the temporary root and returns null for every
        // other method of the host info.
        ServiceManager.registerService(HostPlatformInfo.class, Proxy.newProxyInstance(HostPlatformInfo.class.getClassLoader(),
                new Class<?>[] {HostPlatformInfo.class}, (proxy, method, args) -> "getResourceDir".equals(method.getName()) ? dir : null));
        // Registers the browser service and the hybrid services, which the task and the lookup
        // below rely on.
        LiveService$$livehybridimpl.registerService();

        new GeckoInitTask().run();

        PrefetchHandler prefetch = (PrefetchHandler) ((BrowserServiceImpl) ServiceManager.getService(BrowserService.class)).getPrefetchProcessor();
        // The configuration is kept as the raw file text, and it is the only one.
        assertEquals(Collections.singletonList(config), prefetch.getConfigs());
    }
}
