/*
 * Sets the colour of the status bar behind an activity's window. A null activity or a missing
 * window leaves things unchanged.
 */
package com.bytedance.android.live.uikit.statusbar;

import android.app.Activity;
import android.view.WindowManager;

/** Tints the status bar behind a page. */
public final class StatusBarTint {
    private StatusBarTint() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // The window must draw the system bar backgrounds itself for setStatusBarColor to take
        // effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
