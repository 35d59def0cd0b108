/*
 * Reports each change of this layout's own visibility to one settable listener.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that tells its listener each change of its own visibility. */
public class VisibilityFrameLayout extends FrameLayout {
    private Listener listener;

    public VisibilityFrameLayout(Context context) {
        super(context);
    }

    public VisibilityFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        // Passing null stops the reports.
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The callback also fires when an ancestor changes visibility; this check forwards only
        // this view's own changes.
        if (changedView == this && listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }

    public interface Listener {
        void onVisibilityChanged(int visibility);
    }
}
