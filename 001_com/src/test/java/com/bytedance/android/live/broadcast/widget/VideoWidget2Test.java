/*
 * Checks that VideoWidget2 turns face counts from the capturer into the sticker tip. With a
 * sticker in the sticker panel and zero faces, StickerTipWidget shows the face prompt. A face, or
 * any effect under "livegame", keeps the prompt hidden. FaceEngine is a CaptureController bound to
 * the sticker service that feeds counts to the face listeners it holds. Both widgets load into one
 * WidgetManager with one DataCenter, so the prompt passes from widget to widget. tearDown empties
 * both effect groups and unbinds the capturer, because LiveEffectManager is reached statically and
 * shared across tests.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.stream.capture.CaptureCallbacks;
import com.bytedance.android.live.broadcast.stream.capture.CaptureController;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureBase;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While a sticker is on, a picture without a face asks the anchor, through the sticker tip, to show it. */
@RunWith(RobolectricTestRunner.class)
public class VideoWidget2Test {
    /** The streaming engine's face detection, which tells the capturer's face listeners. */
    static class FaceEngine extends CaptureController {
        /**
         * Each call delivers one count and then runs 150 ms of the main looper's clock, so work
         * the widget posted has landed before the assertions.
         */
        void faces(int count) throws InterruptedException {
            // the widget takes one count each 100 ms of the wall clock
            Thread.sleep(110);
            // faceListeners is inherited from CaptureController. Each listener registered on the
            // capturer gets the same count.
            for (com.ss.avframework.effect.IVideoEffectProcessor.FaceDetectListener listener : faceListeners) {
                listener.onFaceDetectResultCallback(count);
            }
            // idleFor advances Robolectric's main-looper clock, not the wall clock, and runs
            // whatever falls due within those 150 ms.
            shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        }

        /**
         * The remaining overrides only return fixed values: 1 from getStatus, 0 from the other int
         * methods, and nothing from the void ones.
         */
        @Override public void setConfig(CaptureBase config) { }
        @Override public void setStatusListener(CaptureCallbacks.StatusListener listener) { }
        @Override public int getErrorCode() { return 0; }
        @Override public int getStatus() { return 1; }
        @Override public int startCapture(int first, int second, int third, String text) { return 0; }
        @Override public void restart() { }
        @Override public void resume() { }
        @Override public void release() { }
    }

    @After
    public void tearDown() {
        LiveEffectManager.getEffectStore().clearEffects(EffectConstants.STICKER_PANEL_TITLE);
        LiveEffectManager.getEffectStore().clearEffects("livegame");
        LiveEffectManager.getInstance().getStickerService().bindCapturer(null);
    }

    @Test
    public void aStickerWithoutAFaceShowsTheTipUnlessAGameIsOn() throws InterruptedException {
        FaceEngine engine = new FaceEngine();
        // The capturer is bound before either widget loads, so it is already in place when
        // VideoWidget2 starts.
        LiveEffectManager.getInstance().getStickerService().bindCapturer(engine);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "broadcast").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        WidgetManager widgets = WidgetManager.of(fragment, root).setDataCenter(new DataCenter());
        // StickerTipWidget loads first. Its content view is the tip that every assertion below
        // reads.
        TextView tip = (TextView) widgets.load(root, StickerTipWidget.class).contentView;
        widgets.load(new VideoWidget2());

        // No sticker is on yet, so zero faces leaves the tip hidden.
        engine.faces(0);
        assertEquals(View.INVISIBLE, tip.getVisibility());

        StickerModel sticker = new StickerModel();
        sticker.effectId = "ears";
        LiveEffectManager.getEffectStore().addEffect(EffectConstants.STICKER_PANEL_TITLE, sticker);
        // Idling lets the store change reach the widget before the next count arrives.
        shadowOf(Looper.getMainLooper()).idle();
        engine.faces(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Show your face: the sticker needs it", tip.getText().toString());
        // One face hides the prompt again while the sticker stays on.
        engine.faces(1);
        assertEquals(View.INVISIBLE, tip.getVisibility());

        StickerModel game = new StickerModel();
        game.effectId = "catch";
        // With a "livegame" effect added alongside the sticker, zero faces no longer brings the
        // prompt back.
        LiveEffectManager.getEffectStore().addEffect("livegame", game);
        engine.faces(0);
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }
}
