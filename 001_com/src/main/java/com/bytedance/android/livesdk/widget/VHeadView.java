package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.HSImageView;

/**
 * A user's avatar, with a "verified" (V) mark at its bottom right when {@link #setVAble} is on;
 * the mark is the drawable given, else a plain dot.
 */
public class VHeadView extends HSImageView {
    private boolean vAble;
    private Drawable vDrawable;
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
        invalidate();
    }

    public boolean isVAble() {
        return vAble;
    }

    public void setVDrawable(Drawable drawable) {
        this.vDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!vAble) {
            return;
        }
        int size = Math.min(getWidth(), getHeight()) / 4;
        int left = getWidth() - size;
        int top = getHeight() - size;
        if (vDrawable != null) {
            vDrawable.setBounds(left, top, left + size, top + size);
            vDrawable.draw(canvas);
        } else {
            paint.setColor(0xFFFFC107);
            canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
        }
    }
}
