package com.bytedance.android.livesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.android.livesdk.R;

/**
 * Runtime permissions: whether they are granted, and asking the system for those that are not.
 */
public final class PermissionUtils {
    /** The request code of the SDK's permission requests. */
    public static final int REQUEST_CODE = 0x4C52;

    /** Whether the user is told why before the system asks. */
    public enum TipMode {
        /** A toast tells why the permission is asked. */
        SHOW
    }

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs {@code onGranted} when all the permissions are granted; else asks the system for them in
     * {@code activity} (with {@link TipMode#SHOW} a toast says why first). Without an activity to ask
     * in, {@code onDenied} runs. Either may be null.
     */
    public static void requestPermissions(Activity activity, TipMode tipMode, Runnable onGranted, Runnable onDenied,
                                          String... permissions) {
        if (activity == null) {
            if (onDenied != null) {
                onDenied.run();
            }
            return;
        }
        if (hasPermissions(activity, permissions)) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        if (tipMode == TipMode.SHOW) {
            Toast.makeText(activity, R.string.ttlive_permission_tip, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
