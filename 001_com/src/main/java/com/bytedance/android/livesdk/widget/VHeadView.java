/*
 * Draws the avatar through the superclass, then, when vAble is on, a filled circle whose diameter
 * is a quarter of the shorter side, in the bottom-right corner.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.HSImageView;

/**
 * A user's avatar, with a "verified" (V) mark, a plain dot, at its bottom right when
 * {@link #setVAble} is on.
 */
public class VHeadView extends HSImageView {
    private boolean vAble;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VHeadView(Context context) {
        super(context);
    }

    public VHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVAble(boolean vAble) {
        this.vAble = vAble;
        // Redraws so the mark appears or disappears immediately.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!vAble) {
            return;
        }
        // For an 80×100 view: size 20, left 60, top 80, so the circle is centered at (70, 90) with
        // radius 10.
        int size = Math.min(getWidth(), getHeight()) / 4;
        int left = getWidth() - size;
        int top = getHeight() - size;
        paint.setColor(0xFFFFC107);
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
    }
}
