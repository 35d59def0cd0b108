package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.content.res.Resources;

/** Reads the host app's resources: strings (formatted), plurals and colours. */
public final class ResUtil {
    private ResUtil() {
    }

    public static Context getContext() {
        return ResourceUtils.getAppContext();
    }

    /** The host's resources; null before the host is set. */
    public static Resources getResources() {
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    /** The string with the given id, formatted with the arguments; "" before the host is set. */
    public static String getString(int resId, Object... args) {
        Resources resources = getResources();
        return resources == null ? "" : resources.getString(resId, args);
    }

    /** {@link #getString(int, Object...)}, under the name that the toolbar behaviours call. */
    public static String getAppStringWithArgs(int resId, Object... args) {
        return getString(resId, args);
    }

    /** The plural form of the string for the count, formatted with the count. */
    public static String getQuantityString(int resId, int count) {
        Resources resources = getResources();
        return resources == null ? "" : resources.getQuantityString(resId, count, count);
    }

    public static int getColor(int resId) {
        Resources resources = getResources();
        return resources == null ? 0 : resources.getColor(resId, null);
    }

    /** Sets (or, with null, clears) a view's background; a null view is left alone. */
    public static void setViewBackground(android.view.View view, android.graphics.drawable.Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }
}
