/*
 * Reads the context's display metrics on each call: dp values are multiplied by the density, and
 * screen sizes come from widthPixels and heightPixels.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;

/** Converts density-independent pixels to pixels, and answers the screen width. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Returns a float without rounding, e.g. 10 dp at density 2.75 gives 27.5 px, so callers that
     * need an int must round.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * dip2Px, dpToPx, dipToPx and toPx only forward to dp2px.
     */
    public static float dip2Px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Raw pixels of the current display metrics, with no density conversion.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
