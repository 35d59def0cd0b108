/*
 * Robolectric tests walk StartLivePreviewFragment through its start. The fragment is committed to
 * the activity but only starts once the main looper is idled. At that point its capturer is
 * capturing, the sticker service holds that same capturer, and StartLiveFragment fills
 * start_live_container. Its liveListener then forwards stickers and composer nodes to
 * mediaHandler. In the second test, touches on the gesture view reach the ReshapeCapture touch
 * effect only after the camera runs. Each test calls LiveService init before adding the fragment.
 */
package com.bytedance.android.live.broadcast.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.stream.capture.CameraCapturer;
import com.bytedance.android.live.effect.api.LiveEffectManager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera preview before going live: its camera starts, the start-live screen comes up over it,
 * and the effect panels reach the camera through its callback (StartLiveActivityProxyTest: the start
 * of the broadcast lets the camera go).
 */
@RunWith(RobolectricTestRunner.class)
public class StartLivePreviewFragmentTest {
    /**
     * The rule supplies the FragmentActivity each test gets from local.activity().
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theCameraStartsThenTheStartLiveScreenShows() throws Exception {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLivePreviewFragment preview = new StartLivePreviewFragment();
        // commitNow attaches the fragment at once, but the camera start is queued on the main
        // looper, which is why started is still false just below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        // effects asked for before the camera runs are dropped
        assertFalse(preview.started);
        // A sticker request before start returns 0, not the -1 a missing file gets later.
        assertEquals(0, preview.liveListener.applySticker("/no/such/sticker"));

        // Running the queued main-looper tasks is what starts the camera and brings up
        // StartLiveFragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(preview.started);
        assertEquals(CameraCapturer.STATUS_CAPTURING, preview.capturer.getStatus());
        // assertSame checks that the sticker service is bound to the preview's own capturer
        // object.
        assertSame(preview.capturer, LiveEffectManager.getInstance().getStickerService().getCapturer());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.start_live_container) instanceof StartLiveFragment);

        // the beauty panel's sticker and effects go onto the camera; a missing sticker is refused
        File sticker = new File(activity.getFilesDir(), "sticker_hearts");
        sticker.mkdirs();
        // The directory must exist for applySticker to return 0 and record its path in
        // mediaHandler.
        assertEquals(0, preview.liveListener.applySticker(sticker.getPath()));
        assertEquals(sticker.getPath(), preview.mediaHandler.getSticker());
        assertEquals(-1, preview.liveListener.applySticker(sticker.getPath() + "_gone"));
        preview.liveListener.setComposerNodes(new String[]{"beauty/smooth", "beauty/white"});
        preview.liveListener.removeComposerNodes(new String[]{"beauty/white"});
        // Setting two nodes and then removing "beauty/white" leaves only "beauty/smooth" in the
        // handler's list.
        assertEquals(java.util.Collections.singletonList("beauty/smooth"), preview.mediaHandler.getNodes());

        // another orientation starts the camera again
        preview.liveListener.setOrientationType(2);
        // After orientation type 2 the status is capturing again, so the camera is running once
        // more.
        assertEquals(CameraCapturer.STATUS_CAPTURING, preview.capturer.getStatus());
    }

    @Test
    public void theAnchorsTouchesOnThePreviewReachTheTouchEffectOnceTheCameraRuns() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLivePreviewFragment preview = new StartLivePreviewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        com.bytedance.android.live.broadcast.sticker.StickerEffectService stickers =
                LiveEffectManager.getInstance().getStickerService();
        // The effect starts with no capturer bound and any touch cancelled, so the empty check
        // below sees only this test's touches.
        stickers.bindCapturer(null);
        com.bytedance.android.live.broadcast.stream.capture.config.ReshapeCapture effect =
                stickers.getTouchHandler().liveTouchEffect;
        effect.onTouchCancel(0, 0);
        // The gesture view is looked up by its numeric resource id.
        View gestures = preview.getView().findViewById(2131172298);

        // before the camera runs a touch goes nowhere
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertTrue(effect.getTouches().isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Only after the looper runs is touch enabled on the sticker service.
        assertTrue(stickers.isTouchEnabled());
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 20, 0));
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_MOVE, 30, 40, 0));
        // The move to (30, 40) replaces the down point (10, 20) as the first touch's position.
        assertEquals(30f, effect.getTouches().get(0).x, 0.01f);
        assertEquals(40f, effect.getTouches().get(0).y, 0.01f);
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, 30, 40, 0));
        // The up event ends the touch, so the list is empty again.
        assertTrue(effect.getTouches().isEmpty());
    }
}
