/*
 * Creates a LinkVideoView in an activity from the LocalBroadcastServer rule, with the host's
 * effect service pointed at the local server, and checks its capturer's status once the main
 * looper has run and again after stopCapture.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.api.view.CaptureView;
import com.bytedance.android.live.broadcast.stream.capture.CameraCapturer;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.example.host.HostEffectService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link-mic guest's picture: its camera runs once the screen is up, until its capture is stopped. */
@RunWith(RobolectricTestRunner.class)
public class LinkVideoViewTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void stoppingTheCaptureTurnsTheCameraOff() {
        FragmentActivity activity = local.activity();
        // the host hands the SDK its effect service
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, local.server.getBaseUrl()));
        LinkVideoView view = new LinkVideoView(activity, new CaptureView.Params(1));
        // The capture starts only once the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraCapturer.STATUS_CAPTURING, view.capturer.getStatus());

        view.stopCapture();
        shadowOf(Looper.getMainLooper()).idle();
        // Any status other than capturing passes.
        assertNotEquals(CameraCapturer.STATUS_CAPTURING, view.capturer.getStatus());
    }
}
