/*
 * Runs a permission request in stages. requestPermissions sorts the asked permissions and lets a
 * PromptHandler decide. On confirm it calls ask, which adds a viewless RequestFragment to a
 * fragment manager; that fragment launches the system request in onCreate, turns the answer into
 * onGranted or onDenied, and removes itself. The callback and the asked array pass from ask into
 * the fragment's fields and then into a Kept view model, so they outlive a re-creation of the
 * fragment while the system dialog is open.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdk.prompt.callback.PromptHandler;
import com.bytedance.android.livesdk.prompt.callback.PromptListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The permission request behind PromptBuilder.show: permissions already held are granted at once;
 * otherwise a prompt comes first (the explaining dialog when the user refused before, else the
 * handler that confirms at once), and on confirm the system asks for the missing ones. Confirm and
 * cancel run the builder's actions; the result reaches the PermissionMessages.
 */
public final class PermissionRequest {
    private static final String TAG = "live_permission_request";

    private final Activity activity;
    private final Fragment fragment;

    /** fragment, when given, is the one whose child asks; else the activity asks. */
    public PermissionRequest(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Example: CAMERA is held and RECORD_AUDIO was refused once before. Then missing is
     * [RECORD_AUDIO], and because the platform reports a rationale for it, refusedBefore holds it
     * too and promptHandler gets the prompt. With nothing refused before, immediateHandler gets
     * it.
     */
    public void requestPermissions(final PermissionMessages callback, final Runnable confirmAction, PromptHandler immediateHandler,
                                   PromptHandler promptHandler, final Runnable cancelAction, final String... permissions) {
        final List<String> missing = new ArrayList<>();
        List<String> refusedBefore = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    refusedBefore.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // With nothing to ask, neither handler nor action runs, and the callback hears every
            // asked permission.
            callback.onGranted(permissions);
            return;
        }
        PromptHandler handler = refusedBefore.isEmpty() ? immediateHandler : promptHandler;
        handler.handle(activity, new PromptListener() {
            @Override
            public void onConfirm() {
                confirmAction.run();
                // Only the missing permissions go to the system, but the full asked array is
                // passed along for a later onGranted.
                ask(callback, missing.toArray(new String[0]), permissions);
            }

            @Override
            public void onCancel() {
                cancelAction.run();
                // Cancel reports only the missing permissions as denied and leaves out those
                // already held.
                callback.onDenied(missing.toArray(new String[0]));
            }
        }, permissions, refusedBefore.toArray(new String[0]));
    }

    private void ask(PermissionMessages callback, String[] missing, String[] asked) {
        androidx.fragment.app.FragmentManager manager;
        // A fragment that is not added has no usable child manager, so the activity's manager is
        // tried next.
        if (fragment != null && fragment.isAdded()) {
            manager = fragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            manager = ((FragmentActivity) activity).getSupportFragmentManager();
        } else {
            // With no fragment manager to host a RequestFragment, the missing permissions are
            // reported denied without asking.
            callback.onDenied(missing);
            return;
        }
        RequestFragment request = new RequestFragment();
        // These are set before the add because onCreate copies them into Kept only on the
        // fragment's first creation.
        request.callback = callback;
        request.asked = asked;
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing);
        request.setArguments(args);
        manager.beginTransaction().add(request, TAG).commitAllowingStateLoss();
    }

    /** A fragment without a view that asks the system and reports the answer once. */
    public static final class RequestFragment extends Fragment {
        PermissionMessages callback;
        String[] asked;

        /**
         * Registered as a field, so the launcher exists before the fragment is created, as the
         * Activity Result API requires.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Kept kept = new ViewModelProvider(this).get(Kept.class);
            // A saved state means the system request is already open and its answer returns to
            // this launcher, so it is not launched again.
            if (savedInstanceState == null) {
                kept.callback = callback;
                kept.asked = asked;
                launcher.launch(requireArguments().getStringArray("permissions"));
            } else {
                callback = kept.callback;
                asked = kept.asked;
            }
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            // An empty answer map counts every permission in the arguments as denied.
            if (result.isEmpty()) {
                for (String permission : requireArguments().getStringArray("permissions")) {
                    denied.add(permission);
                }
            }
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    denied.add(entry.getKey());
                }
            }
            // Without a callback, as with a Kept that never received one, the answer is dropped,
            // but the fragment still removes itself.
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onGranted(asked);
                } else {
                    callback.onDenied(denied.toArray(new String[0]));
                }
            }
            // Removing itself limits each fragment to a single answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The caller's callback and permissions, kept for a RequestFragment across its recreation. */
    public static final class Kept extends ViewModel {
        PermissionMessages callback;
        String[] asked;
    }
}
