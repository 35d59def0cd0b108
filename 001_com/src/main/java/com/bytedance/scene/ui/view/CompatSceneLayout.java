/*
 * A LinearLayout that passes window insets to a StatusBarView first, then to a NavigationBarView,
 * then to each other child in order, stopping as soon as they are consumed. Each bar is found by
 * id but must be a direct child, or dispatch throws IllegalStateException. The insets each view
 * returns become the input for the next view.
 */
package com.bytedance.scene.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.bytedance.scene.ui.R;

public class CompatSceneLayout extends LinearLayout {
    public CompatSceneLayout(Context context) {
        super(context);
    }

    public CompatSceneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatSceneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatSceneLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {

        // findViewById searches the whole subtree, which is why the parent check below is needed.
        StatusBarView statusBarView = (StatusBarView) findViewById(R.id.statusbar_compat_scene_view);
        if (statusBarView != null) {
            if (statusBarView.getParent() != this) {
                throw new IllegalStateException("StatusBarView parent must be " + this.getClass().getSimpleName());
            }
            insets = statusBarView.dispatchApplyWindowInsets(insets);
        }
        // Once the insets are consumed, views later in the order receive nothing.
        if (insets.isConsumed()) {
            return insets;
        }


        NavigationBarView navigationBarView = (NavigationBarView) findViewById(R.id.navigationbar_compat_scene_view);
        if (navigationBarView != null) {
            if (navigationBarView.getParent() != this) {
                throw new IllegalStateException("NavigationBarView parent must be " + this.getClass().getSimpleName());
            }
            insets = navigationBarView.dispatchApplyWindowInsets(insets);
        }
        if (insets.isConsumed()) {
            return insets;
        }


        // Both bars already received insets above, so they are skipped here to avoid dispatching
        // to them twice.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            if (child == statusBarView) {
                continue;
            }
            if (child == navigationBarView) {
                continue;
            }
            insets = child.dispatchApplyWindowInsets(insets);
            if (insets.isConsumed()) {
                return insets;
            }
        }

        // If no view consumed the insets, whatever the last child returned goes back to the
        // parent.
        return insets;
    }
}
