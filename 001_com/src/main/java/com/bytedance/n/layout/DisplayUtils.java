/*
 * Converts dp to whole pixels and reads the screen width, both from the context's display metrics.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.util.TypedValue;

/** The screen's measures that the icon locators work from. */
final class DisplayUtils {
    private DisplayUtils() {
    }

    static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
