package com.bytedance.android.livesdk.chatroom.widget.landscape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel of a landscape layer (its controls beside the picture), which its buttons show and hide.
 */
public class LandscapePanel extends FrameLayout {
    public LandscapePanel(Context context) {
        super(context);
    }

    public LandscapePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowing(boolean showing) {
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
