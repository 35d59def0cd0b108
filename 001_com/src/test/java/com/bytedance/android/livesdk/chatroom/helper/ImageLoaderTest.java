/*
 * Checks the chat room's image loader against plain ImageViews, using images written as temporary
 * PNG files. Loads finish asynchronously, so the tests sleep and then idle the main looper before
 * they read the view. The tests cover a placeholder that a model's usable URL replaces, a late
 * result that is dropped once the view shows something else, synchronous failure for a model
 * without URLs, and padding read from a nine-patch chunk.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** Images of the room put into plain views (Fresco not set up), as the room's widgets ask. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static String pngFile(int width, int height) throws Exception {
        File file = File.createTempFile("img", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper on each
     * round, until the view's drawable is no longer the given one. On timeout it returns silently
     * and leaves the caller's assertion to fail.
     */
    private static void waitFor(ImageView view, Drawable notThis) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == notThis; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void placeholderShowsUntilTheModelsImageArrives() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The model's first URL points at a missing file and the second at a real PNG. The bitmap
        // that arrives shows that the loader moves past a failed URL to the next one.
        ImageModel model = new ImageModel("uri", Arrays.asList("file:///no/such/file.png", pngFile(6, 4)));

        ImageLoader.loadImage(view, model, android.R.drawable.star_on);
        Drawable placeholder = view.getDrawable();
        assertTrue(placeholder != null);
        waitFor(view, placeholder);

        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void lateImageIsDroppedOnceTheViewShowsSomethingElse() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Starts an async load and then at once sets a resource on the same view. After 300 ms and
        // an idle the resource is still shown, so the finished load did not overwrite it.
        ImageLoader.loadImage(view, pngFile(3, 3));
        ImageLoader.loadResource(view, android.R.drawable.star_off);
        Drawable resource = view.getDrawable();

        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(resource, view.getDrawable());
    }

    @Test
    public void modelWithoutUrlsFailsAndBuildsNoRequest() {
        final Throwable[] failure = new Throwable[1];
        ImageLoader.loadBitmap(new ImageModel("uri", null), new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure[0] = throwable;
            }
        });
        // The failure is checked with no waiting, so it is reported before loadBitmap returns.
        // buildRequests(null) gives null, not an empty request list.
        assertTrue(failure[0] instanceof IllegalArgumentException);
        assertNull(ImageLoader.buildRequests(null));
    }

    @Test
    public void ninePatchPaddingIsReadFromTheChunk() {
        ByteBuffer chunk = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
        // Writes 8, 2, 4 and 5 in native order at byte offsets 12, 16, 20 and 24. The expected
        // Rect(8, 4, 2, 5) means left comes from offset 12, right from 16, top from 20 and bottom
        // from 24.
        chunk.putInt(12, 8).putInt(16, 2).putInt(20, 4).putInt(24, 5);

        assertEquals(new Rect(8, 4, 2, 5), ImageLoader.getNinePatchPadding(chunk.array()));
        // A 4-byte array, too short for those offsets, gives an empty Rect rather than an
        // exception.
        assertEquals(new Rect(), ImageLoader.getNinePatchPadding(new byte[4]));
    }
}
