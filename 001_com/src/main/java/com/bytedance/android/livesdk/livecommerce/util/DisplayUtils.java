/*
 * Returns the screen height in pixels and caches it in static fields. getScreenHeight returns the
 * cached value when it is positive. Otherwise it calls cacheScreenSize, which reads the display
 * size through the window manager, or reads the resource display metrics when no window manager is
 * returned. Any exception leaves the cache as it was.
 */
package com.bytedance.android.livesdk.livecommerce.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DisplayUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * -1 marks a size that has not been read yet. Only a value above zero counts as cached.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static int cachedValue = -1;

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 34184);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (screenHeight > 0) {
            return screenHeight;
        }
        // A null context with nothing cached yields 0 instead of throwing.
        if (context == null) {
            return 0;
        }
        cacheScreenSize(context);
        if (screenHeight > 0) {
            return screenHeight;
        }
        // A height that is not positive is never treated as cached, so the next call runs
        // cacheScreenSize again.
        return 0;
    }

    private static void cacheScreenSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 34185).isSupported || context == null) {
            return;
        }
        try {
            // DisplayServiceHelper adds checks only for "clipboard", so the "window" lookup goes
            // straight through to getSystemService.
            WindowManager windowManager = (WindowManager) DisplayServiceHelper.getSafeSystemService(context, "window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                // With no display, both sizes keep their previous values.
                if (defaultDisplay == null) {
                    return;
                }
                // On API 17 and above, getRealSize includes system decorations such as the
                // navigation bar. The getSize fallback excludes them, so the height can be smaller
                // on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    defaultDisplay.getRealSize(point);
                } else {
                    defaultDisplay.getSize(point);
                }
                screenHeight = point.y;
                screenWidth = point.x;
                return;
            }
            // This fallback is used only when no window manager is returned. It reads the resource
            // metrics for the current configuration.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        } catch (Exception unused) {
            // The screen size stays uncached
        }
    }
}
