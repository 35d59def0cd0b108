/*
 * Sizes a view to the screen area left after the status and navigation bars, and measures those
 * bars. fitViewToScreen measures the navigation bar and passes it to applyAspectLayout. That
 * method builds FrameLayout params: content near or taller than 16:9 is fit to the available
 * height and centred horizontally, and other content keeps match-parent. Screen height comes from
 * the display's real metrics through reflection, with the display size as fallback, and the
 * activity lookup unwraps context wrappers.
 */
package com.bytedance.android.live.broadcast.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class LayoutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With an activity, the result is the part of the screen below the status bar that the visible
     * window frame does not cover, clamped between 0 and the system dimen. Example: screen 2340,
     * status bar 80, frame 2130 gives 130, capped to a dimen of 126. Without an activity it
     * returns the dimen when hasNavigationBar reports a bar, else 0.
     */
    public static int getNavigationBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4146);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationHeight = 0;
        if (resourceId > 0) {
            navigationHeight = res.getDimensionPixelSize(resourceId);
        }
        Rect frame = new Rect();
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            return Math.min(Math.max((getScreenHeight(context) - ResourceUtils.getStatusBarHeight()) - frame.height(), 0), navigationHeight);
        } else if (hasNavigationBar(context)) {
            return navigationHeight;
        } else {
            return 0;
        }
    }

    /**
     * orientationMode reaches applyAspectLayout as its last argument, which that method subtracts
     * from the available height in pixels.
     */
    public static void fitViewToScreen(View view, Activity activity, int contentWidth, int contentHeight, int orientationMode) {
        if (PatchProxy.proxy(new Object[]{view, activity, Integer.valueOf(contentWidth), Integer.valueOf(contentHeight), Integer.valueOf(orientationMode)}, null, changeQuickRedirect, true, 4148).isSupported) {
            return;
        }
        applyAspectLayout(view, activity, contentWidth, contentHeight, getNavigationBarHeight(activity), orientationMode);
    }

    private static void applyAspectLayout(View view, Activity activity, int contentWidth, int contentHeight, int navigationBarHeight, int modeOrientation) {
        if (!PatchProxy.proxy(new Object[]{view, activity, Integer.valueOf(contentWidth), Integer.valueOf(contentHeight), Integer.valueOf(navigationBarHeight), Integer.valueOf(modeOrientation)}, null, changeQuickRedirect, true, 4144).isSupported) {
            // A null view or activity, or a zero content size, leaves the view's params untouched;
            // the zero checks also keep the divisions below from dividing by zero.
            if (view != null && activity != null && contentWidth != 0 && contentHeight != 0) {
                int screenHeight = (getScreenHeight(activity) - ResourceUtils.getStatusBarHeight()) - navigationBarHeight;
                int screenWidth = ResourceUtils.getScreenWidth();
                // Height a 16:9 frame needs at full screen width, e.g. 1920 for a 1080-wide
                // screen.
                int targetHeight = (screenWidth * 16) / 9;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                int maxContentHeight = screenHeight;
                // The extra reduction applies only when the screen is taller than 16:9 and a
                // full-width 16:9 frame still fits after it. Example: 1080 wide, 2260 available,
                // reduction 100: 2260*9 = 20340 > 17280 and 1920 <= 2160, so the height becomes
                // 2160.
                if (maxContentHeight * 9 > screenWidth * 16 && targetHeight <= maxContentHeight - modeOrientation) {
                    maxContentHeight -= modeOrientation;
                }
                // content at least as tall as 16:9, or close to 16:9
                if (contentHeight * 9 >= contentWidth * 16 || Math.abs((((double) contentHeight) / ((double) contentWidth)) - 1.7777777910232544d) < 0.1d) {
                    layoutParams.height = maxContentHeight;
                    layoutParams.topMargin = 0;
                    // Keeps the content's aspect ratio at the chosen height. A width narrower than
                    // the screen is raised to at least 96% of the screen width and centred.
                    // Example: 540x1200 content at height 2160 scales to 972, is raised to 1036,
                    // and gets a left margin of 22.
                    int scaledWidth = contentWidth * maxContentHeight / contentHeight;
                    if (scaledWidth < screenWidth) {
                        int adaptedWidth = Math.max(scaledWidth, (int) (((double) screenWidth) * 0.96d));
                        layoutParams.width = adaptedWidth;
                        layoutParams.leftMargin = (screenWidth - adaptedWidth) / 2;
                    } else {
                        layoutParams.width = screenWidth;
                    }
                }
                // Copies the left margin into the start margin on API levels that have one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.setMarginStart(layoutParams.leftMargin);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Display.getRealMetrics, called through reflection, gives the full physical height with
     * system bars included; any failure falls back to getScreenSize.
     */
    private static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4143);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager() : (WindowManager) SystemServiceHook.getSystemService(context, "window");
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            method.invoke(display, new Object[]{dm});
            return dm.heightPixels;
        } catch (Exception e) {
            return getScreenSize(context);
        }
    }

    /**
     * Height from the display size, or 0 when there is no default display.
     */
    private static int getScreenSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4145);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Display display = ((WindowManager) SystemServiceHook.getSystemService(context, "window")).getDefaultDisplay();
        Point size = new Point();
        if (display == null) {
            return 0;
        }
        display.getSize(size);
        return size.y;
    }

    /**
     * Starts from the system's config_showNavigationBar resource, then lets the system property
     * override it. "1" means no bar and "0" forces one; any other value, or a reflection failure,
     * keeps the resource value.
     */
    private static boolean hasNavigationBar(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4147);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (resourceId > 0) {
            hasNav = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", new Class[]{String.class});
            String invoke = (String) method.invoke(systemPropertiesClass, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(invoke)) {
                hasNav = false;
            } else if ("0".equals(invoke)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    /**
     * Follows ContextWrapper base contexts until an Activity turns up. A null, an Application, or
     * a context that is not a wrapper ends the search with null.
     */
    private static Activity findActivity(Context context) {
        while (true) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4149);
            if (result.isSupported) {
                return (Activity) result.result;
            }
            if (context == null) {
                return null;
            }
            if (context instanceof Application) {
                return null;
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }
}
