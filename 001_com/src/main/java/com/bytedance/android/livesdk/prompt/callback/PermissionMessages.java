package com.bytedance.android.livesdk.prompt.callback;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Result of a permission request: onGranted when every asked permission is held, onDenied with the
 * ones refused. {@link #getPermissionsMessage} names the asked permissions for a prompt's text.
 */
public interface PermissionMessages {
    void onGranted(String... permissions);

    void onDenied(String... permissions);

    /**
     * The system's labels of the given permissions, each once, joined by a comma; a permission the
     * system does not know stands under its own name.
     */
    static String getPermissionsMessage(Activity activity, String... permissions) {
        Set<String> labels = new LinkedHashSet<>();
        PackageManager pm = activity.getPackageManager();
        for (String permission : permissions) {
            String label = permission;
            try {
                CharSequence loaded = pm.getPermissionInfo(permission, 0).loadLabel(pm);
                if (!TextUtils.isEmpty(loaded)) {
                    label = loaded.toString();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            labels.add(label);
        }
        return TextUtils.join(", ", labels);
    }
}
