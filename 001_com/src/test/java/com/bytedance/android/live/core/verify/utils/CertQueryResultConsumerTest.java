/*
 * Tests CertQueryResultConsumer on a passed certification query: accept copies flags from the
 * response into the caller's params map, dismisses the dialog, records in the EventTracker, shows
 * the passed toast and calls the callback. The callback asserts the dialog is already closed, so
 * dismissal must come before it; the result array records that the callback ran and what it was
 * told.
 */
package com.bytedance.android.live.core.verify.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.tools.track.EventTracker;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The certification query answers: its flags reach the caller's map, the dialog closes, the callback hears the result. */
@RunWith(RobolectricTestRunner.class)
public class CertQueryResultConsumerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void passedQueryClosesDialogAndReportsPass() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The consumer reaches the host through ServiceManager, so a host context over the
        // application is registered first.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Dialog dialog = new Dialog(activity);
        dialog.show();
        EventTracker tracker = new EventTracker();
        Map params = new HashMap();
        // Index 0 marks that the callback ran and index 1 holds the passed flag it received.
        boolean[] result = {false, false};
        ApiResponse2<CertificationQuery> response = new ApiResponse2<>();
        // The response is parsed from JSON with Gson, so the field names here are the JSON names.
        response.data = new Gson().fromJson("{\"passed\":true,\"prompts_type\":2,\"sdk_verified\":true}", CertificationQuery.class);

        new CertQueryResultConsumer(params, tracker, dialog, "live_take", new Bundle(), 1, (passed, map) -> {
            result[0] = true;
            result[1] = passed;
            // Checked inside the callback: the dialog must already be dismissed when the result is
            // reported.
            assertFalse(dialog.isShowing());
        }).accept(response);

        assertTrue(result[0]);
        assertTrue(result[1]);
        assertEquals(2, params.get("prompts_type"));
        assertEquals(true, params.get("sdk_verified"));
        // The response has no such field; the consumer puts false in the map for it.
        assertEquals(false, params.get("use_manual_verify"));
        assertTrue(tracker.has("is_verify_processed"));
        // A passed query ends with the passed string shown as a toast.
        assertEquals(activity.getString(R.string.ttlive_verify_passed), ShadowToast.getTextOfLatestToast());
    }
}
