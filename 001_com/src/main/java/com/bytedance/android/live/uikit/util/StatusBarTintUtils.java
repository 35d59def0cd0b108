package com.bytedance.android.live.uikit.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar where the system can't (before API 21): the bar is made translucent and a
 * view of the bar's height in the colour is laid over the top of the window.
 */
public final class StatusBarTintUtils {
    private StatusBarTintUtils() {
    }

    public static void setStatusBarTint(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View tint = decor.findViewWithTag(StatusBarTintUtils.class);
        if (tint == null) {
            Resources res = activity.getResources();
            int height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
            tint = new View(activity);
            tint.setTag(StatusBarTintUtils.class);
            decor.addView(tint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
        tint.setBackgroundColor(color);
    }
}
