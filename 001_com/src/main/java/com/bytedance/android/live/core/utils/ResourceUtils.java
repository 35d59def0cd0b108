/*
 * Static helpers for reading app resources, converting between dp, sp and pixels, measuring the
 * screen, parsing colors, and setting view backgrounds and round bitmaps. Resource lookups go
 * through getAppContext, which takes the context from HostContext, and they return 0 or null
 * instead of throwing when that context is null. Unit conversions and screen size use
 * Resources.getSystem(), so they follow the system display metrics rather than the app context.
 * Most methods first ask PatchProxy and return its result when it reports the call as supported.
 */
package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.android.live.service.HostContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

public final class ResourceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final List<Integer> resourceIds = Arrays.asList(new Integer[]{2131627166, 2131627167, 2131627168, 2131627169,
            2131627207, 2131627195, 2131627135, 2131627184, 2131627185, 2131627186, 2131627187, 2131627196, 2131627170,
            2131627161, 2131627162, 2131627208, 2131627209, 2131627210, 2131627211, 2131627212, 2131627223, 2131627224,
            2131627225, 2131627226, 2131627227, 2131627213, 2131627214, 2131627215, 2131627216, 2131627217, 2131627222,
            2131627218, 2131627219, 2131627220, 2131627221, 2131627171, 2131627172, 2131627173, 2131627177, 2131627178,
            2131627179, 2131627181, 2131627182, 2131627183, 2131627174, 2131627175, 2131627176, 2131627180, 2131627188,
            2131627189, 2131627190, 2131627191, 2131627192, 2131627193, 2131627194, 2131627157, 2131627158, 2131627159,
            2131627160, 2131627147, 2131627136, 2131627137, 2131627138, 2131627139, 2131627164, 2131627165, 2131627142,
            2131627143, 2131627156, 2131627145, 2131627144, 2131627154, 2131627153, 2131627155, 2131627146, 2131627150,
            2131627151, 2131627152, 2131627163, 2131627141, 2131627148, 2131627149, 2131627206, 2131627205, 2131627204,
            2131627203, 2131627202, 2131627200, 2131627199, 2131627197, 2131627140});

    /**
     * Returns 0 when the context or its resources are missing. 0 is also a valid color (fully
     * transparent), so a caller cannot tell the two cases apart.
     */
    public static int getAppColor(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8073);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Context appContext = getAppContext();
        if (appContext != null && appContext.getResources() != null) {
            return appContext.getResources().getColor(i);
        }
        return 0;
    }

    public static int getAppDimensionPixels(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8089);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Context appContext = getAppContext();
        if (appContext != null && appContext.getResources() != null) {
            // getDimension returns float pixels and the cast truncates, so 10.7 becomes 10,
            // whereas getDimensionPixelSize would round.
            return (int) appContext.getResources().getDimension(i);
        }
        return 0;
    }

    public static Drawable getAppDrawable(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8094);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        Context appContext = getAppContext();
        if (appContext != null && appContext.getResources() != null) {
            // Uses the theme-less Resources.getDrawable(int), and gives null when there is no
            // context or resources.
            return appContext.getResources().getDrawable(i);
        }
        return null;
    }

    public static String getAppString(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8074);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return null;
        }
        // Unlike the color, dimension and drawable getters, this checks only the context and calls
        // getString on it directly.
        return appContext.getString(i);
    }

    /** {@link #getAppColor(int)}, under the short name. */
    public static int getColor(int i) {
        return getAppColor(i);
    }

    /** {@link #getAppString(int)}, under the name the bridge's dialogs use. */
    public static String getString(int i) {
        return getAppString(i);
    }

    /** {@link #getAppStringWithArgs(int, Object...)}, under the same short name. */
    public static String getString(int i, Object... args) {
        return getAppStringWithArgs(i, args);
    }

    /**
     * The varargs array is passed on as the format arguments, and a missing context gives null.
     */
    public static String getAppStringWithArgs(int i, Object... objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i), objArr}, null, changeQuickRedirect2, true, 8078);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getString(i, objArr);
    }

    /**
     * The text is not formatted, so a %d in the chosen plural string stays literal. Use the
     * WithArgs variant to fill it.
     */
    public static String getAppQuantityString(int resId, int quantity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(resId), Integer.valueOf(quantity)}, null, changeQuickRedirect2, true, 8081);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return null;
        }
        // The quantity selects the plural form for the current locale.
        return appContext.getResources().getQuantityString(resId, quantity);
    }

    /**
     * Example: quantity 3 with formatArgs {3} picks the plural form for 3 and then fills %d with
     * 3. The count is passed twice because choosing the form and formatting are separate steps.
     */
    public static String getAppQuantityStringWithArgs(int resId, int quantity, Object... formatArgs) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(resId), Integer.valueOf(quantity), formatArgs}, null, changeQuickRedirect2, true, 8084);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static boolean isPortrait() {
        // Counts as portrait when resources are unavailable, while square or undefined
        // orientations count as not portrait.
        return getAppResources() == null || getAppResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static Resources getAppResources() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8087);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getResources();
    }

    /**
     * Fills a new DisplayMetrics with the full display size. When no WindowManager is found, the
     * metrics come back with every field still zero.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect2, true, 8092);
        if (result.isSupported) {
            return (DisplayMetrics) result.result;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager;
        // An Activity supplies its own WindowManager. Any other context asks for the window system
        // service, with its own patch check on ResourceUtils$1.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        } else {
            ChangeQuickRedirect changeQuickRedirect3 = ResourceUtils$1.changeQuickRedirect;
            PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "window"}, null, changeQuickRedirect3, true, 8070);
            Object service;
            if (serviceResult.isSupported) {
                service = serviceResult.result;
            } else {
                service = context.getSystemService("window");
            }
            windowManager = (WindowManager) service;
        }
        if (windowManager == null) {
            return displayMetrics;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // getRealMetrics is not public before API 17
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            return displayMetrics;
        } catch (Exception unused) {
            return displayMetrics;
        }
    }

    /** dp2px under the name several callers use. */
    public static int dp2Px(float f) {
        return dp2px(f);
    }

    public static int getDimensionPixelSize(int id) {
        return getAppDimensionPixels(id);
    }

    public static int dp2px(float f) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, null, changeQuickRedirect2, true, 8072);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Adds 0.5 before the cast to round to the nearest pixel, so 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28. Negative input rounds toward zero instead: -1 dp gives -2.25, which
        // becomes -2.
        return (int) (f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(int i) {
        return px2dp(i);
    }

    public static float px2dp(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8075);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // No rounding is applied: 100 px at density 2.75 gives about 36.36 dp.
        return i / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float sp2px(float f) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, null, changeQuickRedirect2, true, 8093);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Returns the unrounded float from TypedValue, which scales by the system metrics'
        // scaledDensity.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8080);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Comes from system-wide display metrics, not from any window or app context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8086);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void setViewBackground(View view, Drawable drawable) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, drawable}, null, changeQuickRedirect2, true, 8079).isSupported || view == null) {
            return;
        }
        // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Every app-resource getter in this class reads its context here, so a null from HostContext
     * makes them return 0 or null.
     */
    public static Context getAppContext() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8090);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return HostContext.getContext();
    }

    /**
     * Accepts colors with or without a leading #, so "FF0000" is parsed as "#FF0000". Empty, null
     * or unparseable text gives the fallback i.
     */
    public static int parseColorOrDefault(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            if (!str.startsWith("#")) {
                return Color.parseColor("#" + str);
            }
            return Color.parseColor(str);
        } catch (IllegalArgumentException unused) {
            return i;
        }
    }

    public static final int getStatusBarHeight() {
        int i = 0;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8082);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the method returns 0.
        int identifier = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = appContext.getResources().getDimensionPixelSize(identifier);
        }
        return i;
    }

    /** The bitmap cut to the circle inside it (a round avatar); a square bitmap keeps its size. */
    public static android.graphics.Bitmap getCircleBitmap(android.graphics.Bitmap bitmap) {
        // Example: a 200x100 bitmap gives a 100x100 result, with the source drawn at offset (-50,
        // 0) so that its middle square is kept.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first as a mask. SRC_IN then keeps bitmap pixels only where the
        // circle is opaque, leaving the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }
}
