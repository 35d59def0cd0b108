package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame whose touches a listener sees first (setTouchListener): a touch the listener takes ends
 * there, the others go on to the frame's children. A mostly sideways swipe across the frame, whoever
 * takes its touches, is told to the gesture callback (setGestureCallback).
 */
public class GestureDetectLayout extends FrameLayout {
    public static final int SWIPE_LEFT = 0;
    public static final int SWIPE_RIGHT = 1;

    /** Told of each sideways swipe ({@link #SWIPE_LEFT} or {@link #SWIPE_RIGHT}). */
    public interface GestureCallback {
        void onGestureSwipe(int direction);
    }

    private OnTouchListener touchListener;
    private GestureCallback gestureCallback;
    private float downX;
    private float downY;

    public GestureDetectLayout(Context context) {
        super(context);
    }

    public GestureDetectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setGestureCallback(GestureCallback callback) {
        this.gestureCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && gestureCallback != null) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // a swipe goes at least 80dp sideways and more sideways than up or down
            if (Math.abs(dx) >= 80 * getResources().getDisplayMetrics().density && Math.abs(dx) > 2 * Math.abs(dy)) {
                gestureCallback.onGestureSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
            }
        }
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
