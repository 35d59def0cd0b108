// Stands in for UIUtils of the common utility library (com.bytedance.common.utility), which no
// registry serves: view and screen helpers.
package com.bytedance.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class UIUtils {
    /** Keeps a layout value as it is in updateLayout and updateLayoutMargin. */
    public static final int LAYOUT_PARAMS_KEEP_OLD = -3;

    /** A hook that may show a toast itself; true when it did. */
    public interface ToastHook {
        boolean showToast(Context context, int iconId, CharSequence text, long duration, int gravity);
    }

    private UIUtils() {
    }

    public static float dip2Px(Context context, float dip) {
        return dip * density(context);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Sets the visibility of {@code view} (which may be null) if it differs. */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilityGone(View view) {
        setViewVisibility(view, View.GONE);
    }

    public static void setVisibilityVisible(View view) {
        setViewVisibility(view, View.VISIBLE);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null && text != null && !text.equals(view.getText())) {
            view.setText(text);
        }
    }

    /** Sets (with {@code set}) or clears {@code view}'s click listener. */
    public static void setClickListener(boolean set, View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(set ? listener : null);
        }
    }

    /** Sets width and height; {@link #LAYOUT_PARAMS_KEEP_OLD} keeps one. */
    public static void updateLayout(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != LAYOUT_PARAMS_KEEP_OLD) {
            params.width = width;
        }
        if (height != LAYOUT_PARAMS_KEEP_OLD) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Sets the margins; {@link #LAYOUT_PARAMS_KEEP_OLD} keeps one. */
    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != LAYOUT_PARAMS_KEEP_OLD) {
            params.leftMargin = left;
        }
        if (top != LAYOUT_PARAMS_KEEP_OLD) {
            params.topMargin = top;
        }
        if (right != LAYOUT_PARAMS_KEEP_OLD) {
            params.rightMargin = right;
        }
        if (bottom != LAYOUT_PARAMS_KEEP_OLD) {
            params.bottomMargin = bottom;
        }
        view.setLayoutParams(params);
    }

    private static float density(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
    }
}
