package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * What the screens ask of the device and of their window: a display cut-out (notch) above the
 * content, a tablet-sized screen, a full-screen or translucent status bar.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the activity's window shows under a display cut-out; false for other contexts. */
    public static boolean hasNotch(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The same as {@link #hasNotch}. */
    public static boolean isNotchDevice(Context context) {
        return hasNotch(context);
    }

    /** A notched device, whose status bar takes room from a landscape layout. */
    public static boolean needsStatusBarOffset(Context context) {
        return hasNotch(context);
    }

    /** A notched device, where a bottom sheet leaves the status bar shown. */
    public static boolean shouldClearFullScreen(Context context) {
        return hasNotch(context);
    }

    /** The same as {@link #shouldClearFullScreen}. */
    public static boolean shouldClearFullscreen(Context context) {
        return shouldClearFullScreen(context);
    }

    /** A screen at least 600dp wide on its shorter side. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isStatusBarTranslucent(Activity activity) {
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
