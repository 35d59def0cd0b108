// Stands in for PermissionRequestActivity of a permission library that no registry serves: the
// page that asks the user for a runtime permission; it asks for the permissions it is given.
package com.soltanor.android.common.permission;

import android.app.Activity;
import android.os.Bundle;

public class PermissionRequestActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proceedOriginal();
    }

    /** Asks for the permissions (the step that the app's hook runs before a pre-draw pass). */
    public void proceedOriginal() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions != null && permissions.length > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }
}
