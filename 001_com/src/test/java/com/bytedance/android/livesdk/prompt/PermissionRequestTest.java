/*
 * Each test issues one CAMERA request and records the callback's outcomes, and the confirm and
 * cancel runnables, in order as strings in heard. The first-time prompt is the
 * ImmediatePromptHandler; the explaining handler only captures its listener, so the test answers
 * for the user. The system request is answered by calling onRequestPermissionsResult with the
 * shadow's last request code, after pending fragment transactions have run.
 */
package com.bytedance.android.livesdk.prompt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdk.prompt.callback.PromptHandler;
import com.bytedance.android.livesdk.prompt.callback.PromptListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission request that PromptBuilder makes: held permissions are granted at once; otherwise a
 * prompt first (the explaining one when the user refused before), then the system is asked through a
 * fragment of the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    private FragmentActivity activity;
    /**
     * Outcomes in the order they arrive, compared whole against expected lists.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Stays null unless the explaining prompt was shown.
     */
    private String[] promptedFor;
    private PromptListener promptListener;

    private final PermissionMessages callback = new PermissionMessages() {
        @Override
        public void onGranted(String... permissions) {
            heard.add("granted " + String.join(",", permissions));
        }

        @Override
        public void onDenied(String... permissions) {
            heard.add("denied " + String.join(",", permissions));
        }
    };

    /** The explaining prompt: it keeps the listener so the test can answer for the user. */
    private final PromptHandler explaining = (Activity a, PromptListener listener, String[] permissions, String[] rejected) -> {
        promptedFor = rejected;
        promptListener = listener;
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request() {
        request(activity);
    }

    private void request(Activity activity) {
        // The two runnables record "confirm" and "cancel"; the request is for CAMERA alone.
        new PermissionRequest(activity, null).requestPermissions(callback, () -> heard.add("confirm"),
                new ImmediatePromptHandler(), explaining, () -> heard.add("cancel"), CAMERA);
    }

    @Test
    public void aHeldPermissionIsGrantedWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        request();
        assertEquals(List.of("granted " + CAMERA), heard);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private void answer(int grantResult) {
        // The request's fragment is added by a transaction; running pending transactions lets it
        // make the system request that the shadow records.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        // Answered through the activity with the same request code, one result per permission.
        activity.onRequestPermissionsResult(asked.requestCode, new String[]{CAMERA}, new int[]{grantResult});
    }

    @Test
    public void aFirstRequestConfirmsAtOnceThenTheSystemGrants() {
        request();
        // A first request uses the immediate prompt, not the explaining one.
        assertNull(promptedFor);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("confirm", "granted " + CAMERA), heard);
    }

    @Test
    public void aRefusalOfTheSystemIsDenied() {
        request();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("confirm", "denied " + CAMERA), heard);
    }

    @Test
    public void anInterruptedRequestIsDenied() {
        request();
        activity.getSupportFragmentManager().executePendingTransactions();
        // the system answers an interrupted request with no permissions and no results
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals(List.of("confirm", "denied " + CAMERA), heard);
    }

    @Test
    public void anAnswerAfterTheScreenRotatedReachesTheCaller() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        request();
        activity.getSupportFragmentManager().executePendingTransactions();
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The answer goes to the recreated activity, yet the original callback still gets the
        // grant.
        screen.recreate().get().onRequestPermissionsResult(requestCode, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("confirm", "granted " + CAMERA), heard);
    }

    @Test
    public void withoutAFragmentHostTheMissingPermissionIsDenied() {
        // A plain Activity has no fragment manager for the request, so the permission is denied
        // right after the confirm.
        request(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("confirm", "denied " + CAMERA), heard);
    }

    @Test
    public void afterARefusalTheExplainingPromptComesFirstAndCancellingDenies() {
        // The rationale flag marks a permission the user refused before.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        request();

        assertArrayEquals(new String[]{CAMERA}, promptedFor);
        // Nothing is heard until the user answers the prompt.
        assertEquals(List.of(), heard);
        promptListener.onCancel();
        assertEquals(List.of("cancel", "denied " + CAMERA), heard);
        // Cancelling denies without asking the system.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
