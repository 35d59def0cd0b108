package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.preview.StartLiveFragment;
import com.bytedance.android.live.broadcast.preview.StartLivePreviewFragment;
import com.bytedance.android.live.service.ServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's start-live page as a host's activity runs it: it starts the broadcast module and shows
 * the camera preview once the live resources are loaded, asking for them again while they are not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityProxyTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void thePageShowsTheCameraPreviewOnceTheLiveResourcesAreLoaded() {
        FragmentActivity activity = local.activity();
        // not loaded yet: the page asks again (the host ships them, so they are now)
        LiveResourceLoaderHolder.INST.isLoadedRes.setValue(false);
        new StartLiveActivityProxy(activity).registerObserver();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ServiceManager.getService(IBroadcastService.class));
        assertTrue(LiveResourceLoaderHolder.INST.isLoadedRes());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.link_dialog_pages)
                instanceof StartLivePreviewFragment);
        // the camera runs and the start-live screen is over it
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.start_live_container) instanceof StartLiveFragment);
    }
}
