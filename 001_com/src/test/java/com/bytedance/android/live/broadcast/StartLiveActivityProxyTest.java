/*
 * Runs the start-live page's proxy inside an activity supplied by the LocalBroadcastServer rule
 * and checks three effects of registerObserver. These are the fragments it places once the
 * resource flag holds, the hand-off to the host's broadcast activity after going live, and the
 * stream host lookup done when the broadcast module starts. Each test builds a fresh proxy,
 * registers it and drains the main looper before reading any state. The last test saves the SDK
 * manager's http base url and the registered network services, and puts them back in a finally
 * block so they do not leak into later tests.
 */
package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.preview.StartLiveFragment;
import com.bytedance.android.live.broadcast.preview.StartLivePreviewFragment;
import com.bytedance.android.live.broadcast.stream.capture.CameraCapturer;
import com.bytedance.android.live.network.NetworkService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.ss.android.ugc.aweme.live.LiveBroadcastActivity;
import com.ss.android.ugc.aweme.live.livehostimpl.HostNetworkImpl;
import com.ss.optimizer.live.sdk.base.LiveSDKConfig;
import com.ss.optimizer.live.sdk.base.LiveSDKManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The SDK's start-live page as a host's activity runs it: it starts the broadcast module and shows
 * the camera preview once the live resources are loaded, asking for them again while they are not;
 * going live opens the host's broadcast page, and the preview's page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityProxyTest {
    /**
     * Supplies the activity and a local server whose room records and DNS table the tests fill and
     * read back.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void thePageShowsTheCameraPreviewOnceTheLiveResourcesAreLoaded() {
        FragmentActivity activity = local.activity();
        // not loaded yet: the page asks again (the host ships them, so they are now)
        LiveResourceLoaderHolder.INST.isLoadedRes.setValue(false);
        new StartLiveActivityProxy(activity).registerObserver();
        // registerObserver only subscribes, and nothing is placed until the main looper runs the
        // posted work.
        shadowOf(Looper.getMainLooper()).idle();

        // The broadcast service is registered as a side effect of the page starting the module.
        assertNotNull(ServiceManager.getService(IBroadcastService.class));
        // The flag is true again, which shows the page's request for the resources went through.
        assertTrue(LiveResourceLoaderHolder.INST.isLoadedRes());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.link_dialog_pages)
                instanceof StartLivePreviewFragment);
        // the camera runs and the start-live screen is over it
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.start_live_container) instanceof StartLiveFragment);
    }

    @Test
    public void goingLiveOpensTheHostsBroadcastPageWhoseStartLetsTheCameraGoAndClosesThePreviewsPage() throws Exception {
        FragmentActivity activity = local.activity();
        local.hostPages();
        new StartLiveActivityProxy(activity).registerObserver();
        shadowOf(Looper.getMainLooper()).idle();
        StartLivePreviewFragment preview = (StartLivePreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.link_dialog_pages);
        // Keeps the camera before going live, because once the preview's activity finishes this
        // reference is the only way to check that it was released.
        CameraCapturer camera = (CameraCapturer) preview.capturer;
        View start = activity.getSupportFragmentManager().findFragmentById(R.id.start_live_container).getView();
        ((EditText) start.findViewById(R.id.start_live_title)).setText("Morning walk");
        start.findViewById(R.id.start_live_button).performClick();
        // The click's room creation and page launch are posted, so the looper is drained before
        // the new page is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the host's broadcast page shows the broadcast screen (in its container 2131168521) over the room created
        LiveBroadcastActivity page = local.started();
        LiveBroadcastFragment screen = (LiveBroadcastFragment) page.getSupportFragmentManager().findFragmentById(2131168521);
        // The title typed into the start screen must reach the server's record for the room the
        // broadcast screen holds.
        assertEquals("Morning walk", local.server.roomTitle(screen.room.getId()));
        // The camera is released so the new page can take it.
        assertEquals(CameraCapturer.STATUS_RELEASED, camera.getStatus());
        // The preview's activity is closing while the newly started page stays open.
        assertTrue(activity.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theModulesStartResolvesTheStreamHostsAheadThroughTheHostsNetwork() throws Exception {
        FragmentActivity activity = local.activity();
        // The real network service and host network are registered so the module's lookup goes
        // through them rather than through none.
        ServiceManager.registerService(INetworkService.class, new NetworkService());
        ServiceManager.registerService(IHostNetwork.class, new HostNetworkImpl());
        // The host maps to two addresses, and the resolver must return both in the same order.
        local.server.liveDns.put("push.live.example", Arrays.asList("127.0.0.1", "127.0.0.4"));
        // Saved because the re-init in the finally block replaces the http api, and its base url
        // has to be written back afterwards.
        String keptBaseUrl = LiveSDKManager.inst().httpApi().baseUrl;
        try {
            new StartLiveActivityProxy(activity).registerObserver();
            List<String> ips = null;
            // The lookup completes asynchronously, so the loop drains the looper and sleeps 50 ms
            // between tries, at most 100 times (about 5 seconds), and stops at the first non-empty
            // result.
            for (int i = 0; i < 100 && (ips == null || ips.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                ips = LiveService.getInstance().dnsOptimizer.dnsOptimizer.resolve("push.live.example");
            }

            assertEquals(Arrays.asList("127.0.0.1", "127.0.0.4"), ips);
        } finally {
            // Re-initialises the SDK manager with a default config and then writes the saved base
            // url back into it.
            LiveSDKManager.inst().init(new LiveSDKConfig.Builder().build());
            LiveSDKManager.inst().httpApi().baseUrl = keptBaseUrl;
            // Registering null removes the two network services again.
            ServiceManager.registerService(INetworkService.class, null);
            ServiceManager.registerService(IHostNetwork.class, null);
        }
    }
}
