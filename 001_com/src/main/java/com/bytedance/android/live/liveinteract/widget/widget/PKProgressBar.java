package com.bytedance.android.live.liveinteract.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The PK score bar: the left anchor's share of the width in one colour and the right anchor's in
 * another, split by their scores (half and half while both are 0). The bar of another host app
 * (isVigo) uses its own pair of colours.
 */
public class PKProgressBar extends View {
    private static final int LEFT_COLOR = Color.rgb(0xFF, 0x2C, 0x55);
    private static final int RIGHT_COLOR = Color.rgb(0x2D, 0x8C, 0xFF);
    private static final int VIGO_LEFT_COLOR = Color.rgb(0xFF, 0x8A, 0x00);
    private static final int VIGO_RIGHT_COLOR = Color.rgb(0x00, 0xB8, 0x9C);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leftValue;
    private int rightValue;
    private boolean isVigo;

    public PKProgressBar(Context context) {
        super(context);
    }

    public PKProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
        invalidate();
    }

    public int getRightValue() {
        return rightValue;
    }

    public void setRightValue(int rightValue) {
        this.rightValue = rightValue;
        invalidate();
    }

    public void setIsVigo(boolean isVigo) {
        this.isVigo = isVigo;
        invalidate();
    }

    /** The left anchor's share of the bar, from 0 to 1. */
    public float getLeftRatio() {
        long left = Math.max(leftValue, 0);
        long right = Math.max(rightValue, 0);
        if (left + right == 0) {
            return 0.5f;
        }
        return (float) left / (left + right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float split = width * getLeftRatio();
        paint.setColor(isVigo ? VIGO_LEFT_COLOR : LEFT_COLOR);
        canvas.drawRect(0, 0, split, height, paint);
        paint.setColor(isVigo ? VIGO_RIGHT_COLOR : RIGHT_COLOR);
        canvas.drawRect(split, 0, width, height, paint);
    }
}
