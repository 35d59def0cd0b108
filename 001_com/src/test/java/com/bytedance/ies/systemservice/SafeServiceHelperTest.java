/*
 * Looks up the clipboard service twice from a worker thread through SafeServiceHelper, then reads
 * the reports logged under the CrashReporter tag. Only the first off-main-thread lookup is tagged
 * "[First]", and the lookup still returns a ClipboardManager.
 */
package com.bytedance.ies.systemservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeServiceHelperTest {
    @Test
    public void onlyTheFirstOffMainClipboardLookupIsTaggedFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> services = new ArrayList<>();
        // A plain thread rather than the main looper's, so both lookups happen off the UI thread.
        Thread worker = new Thread(() -> {
            services.add(SafeServiceHelper.getSystemServiceSafely(context, "clipboard"));
            services.add(SafeServiceHelper.getSystemServiceSafely(context, "clipboard"));
        });
        worker.start();
        // join ensures both lookups have finished and their list entries are visible here before
        // they are read.
        worker.join();

        assertTrue(services.get(1) instanceof ClipboardManager);
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReporter")) {
            // Each report is logged with a throwable, whose message holds the text checked below.
            reports.add(item.throwable.getMessage());
        }
        assertEquals("[First] ClipboardManager init not in UI thread", reports.get(0));
        assertEquals("ClipboardManager init not in UI thread", reports.get(1));
    }
}
