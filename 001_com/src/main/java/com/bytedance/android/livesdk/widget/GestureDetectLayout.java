package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame whose touches a listener sees first (setTouchListener): a touch the listener takes ends
 * there, the others go on to the frame's children.
 */
public class GestureDetectLayout extends FrameLayout {
    private OnTouchListener touchListener;

    public GestureDetectLayout(Context context) {
        super(context);
    }

    public GestureDetectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
