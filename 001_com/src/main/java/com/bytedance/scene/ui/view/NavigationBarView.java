package com.bytedance.scene.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Stands over the navigation bar in a {@link CompatSceneLayout}: it takes the height of the window's
 * bottom inset and consumes that inset, so the views before it end above the bar.
 */
public class NavigationBarView extends View {
    public NavigationBarView(Context context) {
        super(context);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        int bottom = insets.getSystemWindowInsetBottom();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != bottom) {
            params.height = bottom;
            setLayoutParams(params);
        }
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
    }
}
