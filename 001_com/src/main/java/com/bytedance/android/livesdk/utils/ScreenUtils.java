/*
 * Measures the screen: the real display height, the status and navigation bar heights, and whether
 * the usable area is taller than 16:9. isTallEnough subtracts the status bar and
 * getNavigationBarHeight from getRealScreenHeight. The navigation bar height comes from an
 * Activity's visible window frame, or from hasSoftNavigationBar for any other context. Reflection
 * reaches Display.getRealMetrics and SystemProperties, and each call has a fallback if it fails.
 * Each method asks PatchProxy first and returns a patched result when one applies.
 */
package com.bytedance.android.livesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScreenUtils {
    public static ChangeQuickRedirect redirect;

    private static int getNavigationBarHeight(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38845);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        Resources resources = context.getResources();
        // The platform dimen is only an upper bound. A missing identifier leaves it 0, which also
        // clamps the Activity case to 0.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = resources.getDimensionPixelSize(identifier);
        }
        Rect rect = new Rect();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // For an Activity, the bar is the height the visible frame lacks below the status bar,
            // clamped to the range 0 to dimen. Real height 2340, status bar 80 and frame 2130 give
            // 130, which a dimen of 126 caps at 126.
            return Math.min(Math.max(getRealScreenHeight(context) - ResourceUtils.getStatusBarHeight() - rect.height(), 0), i);
        } else if (!hasSoftNavigationBar(context)) {
            // Without an Activity there is no window frame, so the dimen is used only when a soft
            // navigation bar is reported.
            return 0;
        } else {
            return i;
        }
    }

    private static int getRealScreenHeight(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38840);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        WindowManager windowManager;
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        } else {
            // Patchable lookup of the window service
            PatchProxyResult serviceProxy = PatchProxy.proxy(new Object[]{context, "window"}, null, ScreenUtilsRedirect.redirect, true, 38839);
            Object service;
            if (serviceProxy.isSupported) {
                service = serviceProxy.result;
            } else {
                service = context.getSystemService("window");
            }
            windowManager = (WindowManager) service;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics is called by reflection. If that fails, the height falls back to
            // getScreenHeight, which reads the system resources' display metrics.
            Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(defaultDisplay, new Object[]{displayMetrics});
            return displayMetrics.heightPixels;
        } catch (Exception unused) {
            return getScreenHeight();
        }
    }

    private static boolean hasSoftNavigationBar(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38846);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Resources resources = context.getResources();
        // The framework's config_showNavigationBar gives the default answer, and a missing
        // identifier means false.
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean z = false;
        if (identifier > 0) {
            z = resources.getBoolean(identifier);
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // The qemu.hw.mainkeys property overrides that default: "1" means hardware keys and no
            // soft bar, and "0" forces a soft bar. Any other value, or a failed lookup, keeps the
            // config answer.
            String str = (String) cls.getMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(str)) {
                return false;
            }
            if ("0".equals(str)) {
                return true;
            }
            return z;
        } catch (Exception unused) {
            return z;
        }
    }

    /**
     * True when the usable height (real height minus status and navigation bars) is taller than
     * 16:9 of the screen width and leaves at least extraHeight pixels beyond that. Width 1080 gives 1920;
     * usable 2200 passes with extraHeight = 200 and fails with extraHeight = 300.
     */
    public static boolean isTallEnough(Context context, int extraHeight) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(extraHeight)}, null, changeQuickRedirect, true, 38842);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int realScreenHeight = (getRealScreenHeight(context) - ResourceUtils.getStatusBarHeight()) - getNavigationBarHeight(context);
        // This width comes from ResourceUtils, while the height side uses this class's own
        // measurements.
        int screenWidth = ResourceUtils.getScreenWidth() * 16;
        int ratioHeight = screenWidth / 9;
        new FrameLayout.LayoutParams(-1, -1);
        // The ratio is compared as height*9 against width*16, so the truncation in ratioHeight doesn't
        // affect the first check.
        if (realScreenHeight * 9 <= screenWidth || ratioHeight > realScreenHeight - extraHeight) {
            return false;
        }
        return true;
    }

    public static int getScreenHeight() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38848);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Resources.getSystem reads the system display metrics, independent of any Activity or its
        // window configuration.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38850);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The width comes from the same system display metrics that getScreenHeight reads.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
