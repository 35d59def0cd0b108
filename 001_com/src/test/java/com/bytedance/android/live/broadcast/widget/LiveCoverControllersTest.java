/*
 * Checks that each cover controller reacts to one value set on the LiveData it observes.
 * LiveDefaultCoverController switches two plain views: the cover view is shown and the picture is
 * hidden. LiveNewCoverController loads the host's cover, a file URI, into an ImageView. Each test
 * builds its views on the application context, hands them to a controller, sets a single value and
 * then asserts on the views.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start-live cover's two other versions: each change of the state they watch updates the cover. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverControllersTest {
    /**
     * Robolectric's application context, so views can be built without an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theDefaultCoverShowsItsViewAndPutsThePictureAwayAtEachChange() {
        View coverView = new View(context);
        // The view starts hidden, so the VISIBLE assertion can only pass if the controller changed
        // it.
        coverView.setVisibility(View.GONE);
        View picture = new View(context);
        MutableLiveData<Integer> state = new MutableLiveData<>();
        new LiveDefaultCoverController(coverView, picture).observe(state);

        // The assertions read the views straight after setValue, so the test expects the
        // controller's observer to run inside this call.
        state.setValue(1);

        assertEquals(View.VISIBLE, coverView.getVisibility());
        assertEquals(View.GONE, picture.getVisibility());
    }

    @Test
    public void theNewCoverShowsTheHostsPictureAgainAtEachChange() throws Exception {
        File file = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 ARGB PNG in the cache directory gives the controller a file it can
            // decode. PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CoverUploadHost host = new PreviewCoverPickerWidget();
        host.cover = "file://" + file.getAbsolutePath();
        ImageView picture = new ImageView(context);
        MutableLiveData<Boolean> state = new MutableLiveData<>();
        new LiveNewCoverController(host, picture).observe(state);

        state.setValue(true);
        // The picture arrives later. The loop polls up to 50 times, 20 ms apart (about one
        // second), and drains the main looper each time so posted results land. It stops as soon
        // as a drawable appears.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(picture.getDrawable());
    }
}
