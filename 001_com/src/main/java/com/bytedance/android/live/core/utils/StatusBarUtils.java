/*
 * Puts an activity into full-screen mode, colors or tints its status bar, and reads the status bar
 * height from platform resources. setFullScreen picks a path by API level. From KitKat on,
 * setFullScreenFlags sets the window flag and then calls applyStatusBarColor, which takes its
 * color from getStatusBarColor. Earlier levels change only flags, system UI visibility and the
 * action bar. Each method first offers the call to PatchProxy with the shared patchRedirect, and
 * returns the redirect's result instead of running its own body when that result is marked
 * supported.
 */
package com.bytedance.android.live.core.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.bytedance.android.live.uikit.util.StatusBarTintUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StatusBarUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Looks up the framework dimen named status_bar_height in the android package and returns its
     * pixel size. If no identifier is found, getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 8124);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    private static void setFullScreenFlags(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 8120).isSupported) {
            return;
        }
        // Value and mask are both 1024, so only that one flag bit is set and every other window
        // flag keeps its state.
        activity.getWindow().setFlags(1024, 1024);
        applyStatusBarColor(activity);
    }

    public static void setFullScreen(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 8123).isSupported || activity == null) {
            return;
        }
        // Nothing is changed when DeviceUtils already reports the activity as full screen.
        if (DeviceUtils.isFullScreen(activity)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFullScreenFlags(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().setFlags(1024, 1024);
            // Below KitKat no status bar color is applied. On Jelly Bean the system UI visibility
            // is also set and an existing action bar is hidden.
            activity.getWindow().getDecorView().setSystemUiVisibility(4);
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            activity.getWindow().setFlags(1024, 1024);
        }
    }

    private static int getStatusBarColor(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 8121);
        // The color is read from an app color resource on every call, for both the Lollipop path
        // and the tint path.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : activity.getResources().getColor(2131623937);
    }

    private static void applyStatusBarColor(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 8122).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(getStatusBarColor(activity));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // No native status bar color before API 21, so a tint is applied instead
            StatusBarTintUtils.setStatusBarTint(activity, getStatusBarColor(activity));
        }
    }
}
