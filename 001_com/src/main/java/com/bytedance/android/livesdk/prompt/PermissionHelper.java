package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

/**
 * The permission request under the name some callers use: PermissionHelper.with(activity) is
 * PermissionRequester.with(activity).
 */
public final class PermissionHelper extends PermissionRequester {
    private PermissionHelper(Activity activity) {
        super(activity);
    }
}
