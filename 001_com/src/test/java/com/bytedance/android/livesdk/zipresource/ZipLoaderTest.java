/*
 * Writes a zip into the app's files folder and loads it through ZipLoader.loadByType, whose result
 * arrives through a callback. The load helper polls for that result, idling the main looper and
 * sleeping between tries, so the loader may work on another thread and post back to the main
 * thread. A kind with no zip comes back as null once the polling runs out.
 */
package com.bytedance.android.livesdk.zipresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A kind's zipped resource is unpacked once into its folder and handed to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ZipLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ZipResource load(int type) throws InterruptedException {
        // A one-element array lets the lambda store the result; it stays null when no resource is
        // delivered.
        final ZipResource[] loaded = new ZipResource[1];
        new ZipLoader().loadByType(context, type, resource -> loaded[0] = resource);
        // Up to 100 rounds of 20 ms, about two seconds, before giving up; each round idles first,
        // so a callback already posted to the main looper runs before the sleep.
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return loaded[0];
    }

    @Test
    public void aKindsZipIsUnpackedIntoItsFolder() throws Exception {
        // The loader looks for kind 5 as "5.zip" inside this folder under filesDir.
        File folder = new File(context.getFilesDir(), "live_zip_resource");
        folder.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "5.zip")))) {
            // The entry sits under a folder named after the kind, and config.json is read straight
            // from getPath(), so the resource path points inside that folder.
            zip.putNextEntry(new ZipEntry("5/config.json"));
            zip.write("{\"name\":\"coupon\"}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        ZipResource resource = load(5);

        assertNotNull(resource);
        assertTrue(resource.isDownloaded());
        assertEquals("{\"name\":\"coupon\"}", new String(Files.readAllBytes(new File(resource.getPath(), "config.json").toPath()),
                StandardCharsets.UTF_8));
        // a kind without its zip gives nothing
        assertNull(load(6));
    }
}
