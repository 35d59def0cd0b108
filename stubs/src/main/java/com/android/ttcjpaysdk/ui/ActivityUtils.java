// Stands in for the pay SDK's window helper (com.android.ttcjpaysdk, not served by any registry):
// a pay page sits at the bottom of the screen, as wide as it.
package com.android.ttcjpaysdk.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
