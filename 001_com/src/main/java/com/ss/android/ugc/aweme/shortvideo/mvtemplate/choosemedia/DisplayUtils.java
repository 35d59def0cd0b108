/*
 * Reports screen, status bar and navigation bar sizes in pixels, reading framework dimension
 * resources and the default display obtained through ClipboardServiceProvider. Status bar height
 * and screen height are stored in static fields after the first successful read, so later calls
 * skip the lookups, while getScreenWidth measures on every call. The navigation bar height is read
 * only after hasNavigationBar decides a bar is shown.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DisplayUtils {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
    /**
     * -1 means not yet measured; getScreenHeight treats any value of zero or less as not cached.
     */
    private static int screenHeightCache = -1;
    /**
     * Set from the same measurement as screenHeightCache.
     */
    private static int screenWidthCache = -1;
    /**
     * Zero doubles as the not-cached marker, so when the lookup yields 0 the resource lookup is
     * repeated on each call.
     */
    private static int statusBarHeightCache = 0;

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177587);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (statusBarHeightCache != 0) {
            return statusBarHeightCache;
        }
        Resources resources = context.getResources();
        // Looks up the framework's status_bar_height dimension by name; an identifier of 0 means
        // it was not found, and the cached height stays 0.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeightCache = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        return statusBarHeightCache;
    }

    public static int getScreenWidth(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177588);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Measured fresh each time with getSize, which may leave out areas such as the navigation
        // bar, so it can differ from the width that getScreenHeight caches from getRealSize.
        Display defaultDisplay = ((WindowManager) ClipboardServiceProvider.getSystemServiceChecked(context, "window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177583);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (screenHeightCache > 0) {
            return screenHeightCache;
        }
        // Measure the real screen size and cache both dimensions
        if (!PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177584).isSupported && context != null) {
            try {
                WindowManager windowManager = (WindowManager) ClipboardServiceProvider.getSystemServiceChecked(context, "window");
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    if (defaultDisplay != null) {
                        // getRealSize counts system decorations as well and needs API 17
                        // (JELLY_BEAN_MR1); older releases fall back to getSize.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            defaultDisplay.getRealSize(point);
                        } else {
                            defaultDisplay.getSize(point);
                        }
                        // For a 1080x2340 panel, 2340 is stored here and 1080 in the width cache.
                        screenHeightCache = point.y;
                        screenWidthCache = point.x;
                    }
                } else {
                    // Without a window manager, the display metrics from the resources are used
                    // instead.
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    screenHeightCache = displayMetrics.heightPixels;
                    screenWidthCache = displayMetrics.widthPixels;
                }
            } catch (Exception e) {
            }
        }
        // Exceptions during measurement are swallowed, and a cache still at -1 or 0 gives 0, so
        // callers get 0 instead of an error and the next call tries again.
        if (screenHeightCache > 0) {
            return screenHeightCache;
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177585);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // With no navigation bar shown the height is 0 and the dimension resource is not read.
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        // navigation_bar_height is read by name from the framework's resources; if it is absent, i
        // stays 0.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = resources.getDimensionPixelSize(identifier);
        }
        return i;
    }

    private static boolean hasNavigationBar(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 177586);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Starts from the framework's config_showNavigationBar boolean, defaulting to false when
        // that resource is missing.
        boolean z = identifier > 0 ? resources.getBoolean(identifier) : false;
        // The qemu.hw.mainkeys system property overrides the resource setting
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; get is
            // static, so the target passed to invoke is ignored. "1" forces no bar and "0" forces
            // a bar; any other value, or a reflection failure, keeps the resource answer.
            Class cls = Class.forName("android.os.SystemProperties");
            String str = (String) cls.getMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(str)) {
                return false;
            }
            if ("0".equals(str)) {
                return true;
            }
        } catch (Exception e) {
        }
        return z;
    }
}
