/*
 * Checks the real-name verification prompt that showVerifyDialog puts up before a guest link. A
 * VerifyPage is registered as the host's IHostVerify service. open builds a fresh activity and
 * passes a bundle with an enter_from extra, plus a callback that writes its outcome into the
 * activity title, so the test can read which callback ran. The positive button is expected to
 * close the dialog and start the page's intent for a result, with the given request code and the
 * bundle's extra. On a second activity, the negative button closes the dialog and starts nothing.
 */
package com.bytedance.android.livesdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceWrapper;
import com.bytedance.android.livehostapi.business.IHostVerify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A guest asked to verify their real name before a link: verify opens the host's page for a result, cancel only closes. */
@RunWith(RobolectricTestRunner.class)
public class RealnameVerifyHelperTest {
    /** The host's verification page, as a host hands it in. */
    public static final class VerifyPage {
        public Intent getVerifyActivityIntent(Context context) {
            // The context is not used; the fixed action is what the test later matches on the
            // started intent.
            return new Intent("host.verify.REALNAME");
        }
    }

    /**
     * Any number works; the test checks that it comes back unchanged as the request code of the
     * started page.
     */
    static final int REQUEST = 17;

    /** A page that asks a guest to verify before linking, as a link's apply would. */
    private androidx.fragment.app.FragmentActivity open() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("enter_from", "guest_connection");
        RealnameVerifyHelper.showVerifyDialog(activity, REQUEST, new com.bytedance.android.live.base.model.verify.VerifyCallback() {
            public void onVerifyStarted(int requestCode) {
                activity.setTitle("real-name verification opened");
            }

            public void onVerifyFailed() {
                activity.setTitle("real-name verification unavailable");
            }
        }, args);
        return activity;
    }

    @Test
    public void verifyOpensTheHostsPageWithTheCallersExtrasAndCancelOpensNothing() {
        // Registered before the dialog opens, since the intent the verify button starts comes from
        // this service's page.
        ServiceManager.register(IHostVerify.class, ServiceWrapper.wrap(new VerifyPage(), IHostVerify.class));

        androidx.fragment.app.FragmentActivity activity = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // Takes the next activity started for a result from the shadow; a second call would not
        // return it again.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host.verify.REALNAME", page.intent.getAction());
        assertEquals(REQUEST, page.requestCode);
        assertEquals("guest_connection", page.intent.getStringExtra("enter_from"));
        assertEquals("real-name verification opened", activity.getTitle().toString());

        // A new activity, so a start made by the first one cannot be mistaken for a start from
        // this one.
        androidx.fragment.app.FragmentActivity cancelled = open();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        // Null because cancel started no activity for a result from this page.
        assertNull(shadowOf(cancelled).getNextStartedActivityForResult());
    }
}
