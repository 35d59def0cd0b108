package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view with no extra space above and below its text (no font padding). */
public class NoMoreSpaceTextView extends TextView {
    private boolean alwaysInvalidate;

    public NoMoreSpaceTextView(Context context) {
        this(context, null);
    }

    public NoMoreSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public NoMoreSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
    }

    /** While on, the view draws again after each frame, so an animated image in its text keeps moving. */
    public void setAlwaysInvalidate(boolean alwaysInvalidate) {
        this.alwaysInvalidate = alwaysInvalidate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alwaysInvalidate) {
            postInvalidateOnAnimation();
        }
    }
}
