/*
 * Checks the play page's loading overlay under Robolectric. The overlay's layout sits behind a
 * ViewStub in the page's content. A newly built controller shows both the container and the ball.
 * finishLoading hides only the ball and leaves the overlay visible, and hideContent then hides the
 * container so isVisible turns false.
 */
package com.ss.android.ugc.aweme.live.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The play page's loading overlay stays until both the page's cover and the live's loading are done. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusControllerTest {
    @Test
    public void theOverlayGoesOnlyOnceThePageAndTheLiveHaveLoaded() {
        // the SDK's start sets up the image pipeline that the cover's view needs
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(page);
        // The stub carries the overlay layout and the id the controller is given through the page,
        // so the overlay's views come from that layout.
        ViewStub stub = new ViewStub(page, R.layout.live_loading_overlay);
        stub.setId(R.id.ct5);
        root.addView(stub);
        page.setContentView(root);

        AudioFocusController overlay = new AudioFocusController(page);
        assertEquals(View.VISIBLE, overlay.container.getVisibility());
        assertEquals(View.VISIBLE, overlay.ballView.getVisibility());

        // After the live's loading ends, the overlay still covers the page until the page's own
        // content is done.
        overlay.finishLoading();
        assertEquals(View.GONE, overlay.ballView.getVisibility());
        assertEquals(View.VISIBLE, overlay.container.getVisibility());
        assertTrue(overlay.isVisible());

        overlay.hideContent();
        assertEquals(View.GONE, overlay.container.getVisibility());
        assertFalse(overlay.isVisible());
    }
}
