/*
 * Reports the default display height in pixels from the WindowManager found through
 * ScreenServiceLocator, returning 0 when no WindowManager is available. getRealScreenHeight asks
 * for the real metrics on API 17 and later, while getScreenHeight always asks for the regular
 * metrics. The two results can therefore differ by the space that system bars take.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScreenMetricsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getRealScreenHeight(Context context) {
        boolean useRealMetrics;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 125948);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        WindowManager windowManager = (WindowManager) ScreenServiceLocator.getSystemServiceChecked(context, "window");
        if (windowManager != null) {
            // getRealMetrics exists only from JELLY_BEAN_MR1 on; older releases fall back to
            // getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                useRealMetrics = true;
            } else {
                useRealMetrics = false;
            }
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // A fresh DisplayMetrics per call, filled in place by the display.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (useRealMetrics) {
                defaultDisplay.getRealMetrics(displayMetrics);
            } else {
                defaultDisplay.getMetrics(displayMetrics);
            }
            return displayMetrics.heightPixels;
        }
        return 0;
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 125952);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        WindowManager windowManager = (WindowManager) ScreenServiceLocator.getSystemServiceChecked(context, "window");
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Regular metrics can leave out system decoration such as a navigation bar, e.g. 1920
            // pixels on a device whose real height is 2040.
            defaultDisplay.getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }
        return 0;
    }
}
