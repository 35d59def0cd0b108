/*
 * A FrameLayout that paints its own drop shadow. The constructor reads corner radii, shadow
 * radius, colour and offset from XML attributes and pads the children inward by the shadow's
 * reach. onSizeChanged then renders a filled rounded rectangle with a shadow layer into a bitmap
 * the size of the view and installs it as the background. setShadowColor reruns that rendering at
 * the current size, so the background is rebuilt when either the size or the colour changes.
 */
package com.bytedance.android.xr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundShadowLayout extends FrameLayout {
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii;
    private Paint shadowPaint;
    private RectF shadowRect;
    private int shadowColor;
    private Path shadowPath;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;

    public RoundShadowLayout(Context context) {
        this(context, null);
    }

    public RoundShadowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundShadowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        float bottomRightRadius;
        float bottomLeftRadius;
        float topRightRadius;
        float topLeftRadius;
        // Without attributes the radii, shadow radius and offsets all stay zero, so no padding is
        // added and onSizeChanged never draws a background.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{2130772293, 2130772296, 2130773135, 2130773302, 2130773304, 2130773308, 2130773309, 2130773598, 2130773600});
            // Index 2 is a shared radius that each corner attribute falls back to when it is
            // absent.
            float cornerRadius = typedArray.getDimension(2, 0.0f);
            topLeftRadius = typedArray.getDimension(7, cornerRadius);
            topRightRadius = typedArray.getDimension(8, cornerRadius);
            bottomLeftRadius = typedArray.getDimension(0, cornerRadius);
            bottomRightRadius = typedArray.getDimension(1, cornerRadius);
            this.shadowRadius = typedArray.getDimensionPixelSize(4, 0);
            this.shadowColor = typedArray.getColor(3, -2005568139);
            this.shadowDx = typedArray.getDimension(5, 0.0f);
            this.shadowDy = typedArray.getDimension(6, 0.0f);
            typedArray.recycle();
        } else {
            bottomRightRadius = 0.0f;
            topLeftRadius = 0.0f;
            topRightRadius = 0.0f;
            bottomLeftRadius = 0.0f;
        }
        this.cornerRadii = new float[8];
        float[] radii = this.cornerRadii;
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;
        radii[2] = topRightRadius;
        radii[3] = topRightRadius;
        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;
        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;
        this.shadowRect = new RectF();
        this.shadowPath = new Path();
        this.shadowPaint = new Paint();
        // Padding covers the blur plus the size of the offset; for example, shadowRadius 10 and
        // shadowDx -4 give 14 pixels on both the left and the right.
        int horizontalPadding = (int) (this.shadowRadius + Math.abs(this.shadowDx));
        int verticalPadding = (int) (this.shadowRadius + Math.abs(this.shadowDy));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public float getShadowDx() {
        return this.shadowDx;
    }

    public float getShadowDy() {
        return this.shadowDy;
    }

    public float getShadowRadius() {
        return this.shadowRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would make Bitmap.createBitmap throw, and without a shadow radius
        // nothing is drawn, so the current background is kept.
        if (w <= 0 || h <= 0 || this.shadowRadius <= 0.0f) {
            return;
        }
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        int color = this.shadowColor;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = this.shadowRadius;
        this.shadowRect.set(radius, radius, w - this.shadowRadius, h - this.shadowRadius);
        // Both branches inset both edges by the offset's size whatever its sign. Example: w 200, h
        // 100, radius 10, dx 4 and dy -6 give a rect from (14, 16) to (186, 84).
        if (dy > 0.0f) {
            this.shadowRect.top += dy;
            this.shadowRect.bottom -= dy;
        } else if (dy < 0.0f) {
            this.shadowRect.top += Math.abs(dy);
            this.shadowRect.bottom -= Math.abs(dy);
        }
        if (dx > 0.0f) {
            this.shadowRect.left += dx;
            this.shadowRect.right -= dx;
        } else if (dx < 0.0f) {
            this.shadowRect.left += Math.abs(dx);
            this.shadowRect.right -= Math.abs(dx);
        }
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(color);
        // In the layout editor the shadow layer is skipped and only the plain filled shape is
        // drawn.
        if (!isInEditMode()) {
            this.shadowPaint.setShadowLayer(this.shadowRadius, dx, dy, color);
        }
        this.shadowPath.reset();
        this.shadowPath.addRoundRect(this.shadowRect, this.cornerRadii, Path.Direction.CW);
        canvas.drawPath(this.shadowPath, this.shadowPaint);
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Before the first layout the size is zero, so this only stores the colour, which the next
        // onSizeChanged uses.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
