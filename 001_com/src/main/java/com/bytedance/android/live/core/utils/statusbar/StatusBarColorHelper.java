package com.bytedance.android.live.core.utils.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar's icon colour and full-screen flags of a page's window: light icons on a dark page
 * (setLightStatusBar), dark icons on a light one (setDarkStatusBar).
 */
public final class StatusBarColorHelper {
    private StatusBarColorHelper() {
    }

    /** White icons: the light-status-bar flag is cleared. */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Black icons: the light-status-bar flag is set. */
    public static void setDarkStatusBar(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The window covers the status bar (used on tablets instead of StatusBarUtils). */
    public static void setFullScreenFlags(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
