/*
 * A FrameLayout that paints a rounded, blurred shadow behind its children. The constructor reads
 * per-corner radii and shadow settings from XML attributes and pads the layout so children sit
 * inside the shadow margin. onSizeChanged then renders the shape into a bitmap the size of the
 * view and installs it as the background. The radii, path, rect and paint are built once and
 * reused on every resize.
 */
package com.ss.android.ugc.aweme.views;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoundShadowLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eight values in the order Path.addRoundRect expects: an x and a y radius for each corner,
     * clockwise from the top-left.
     */
    private float[] cornerRadii;
    private Paint shadowPaint;
    private Path path;
    private RectF rect;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public RoundShadowLayout(Context context) {
        this(context, null);
    }

    public RoundShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When the proxy call reports isSupported, all attribute reading and field setup below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 201333).isSupported) {
            return;
        }
        float leftTopCorner = 0;
        float rightTopCorner = 0;
        float leftBottomCorner = 0;
        float rightBottomCorner = 0;
        if (attrs != null) {
            // Indices: 0/1 bottom corners, 2 radius, 3 shadow color, 4 shadow radius, 5/6 shadow offset, 7/8 top corners
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130772293, 2130772296, 2130773135,
                    2130773302, 2130773304, 2130773308,
                    2130773309, 2130773598, 2130773600});

            // The single radius is the fallback for any corner attribute that is absent, so
            // setting it alone rounds all four corners.
            float radius = typedArray.getDimension(2, 0);
            leftTopCorner = typedArray.getDimension(7, radius);
            rightTopCorner = typedArray.getDimension(8, radius);
            leftBottomCorner = typedArray.getDimension(0, radius);
            rightBottomCorner = typedArray.getDimension(1, radius);
            // The shadow radius is read as whole pixels, while the offsets keep fractional
            // dimensions.
            shadowRadius = typedArray.getDimensionPixelSize(4, 0);
            shadowColor = typedArray.getColor(3, 0x88757575);
            shadowDx = typedArray.getDimension(5, 0);
            shadowDy = typedArray.getDimension(6, 0);
            typedArray.recycle();
        }

        cornerRadii = new float[8];
        cornerRadii[0] = leftTopCorner;
        cornerRadii[1] = leftTopCorner;
        cornerRadii[2] = rightTopCorner;
        cornerRadii[3] = rightTopCorner;
        cornerRadii[4] = rightBottomCorner;
        cornerRadii[5] = rightBottomCorner;
        cornerRadii[6] = leftBottomCorner;
        cornerRadii[7] = leftBottomCorner;
        rect = new RectF();
        path = new Path();
        shadowPaint = new Paint();

        // Padding reserves the blur plus the offset on each side, truncated to int. For example,
        // radius 8 and dx -3 give 11px left and right.
        int paddingH = (int) (shadowRadius + Math.abs(shadowDx));
        int paddingV = (int) (shadowRadius + Math.abs(shadowDy));
        setPadding(paddingH, paddingV, paddingH, paddingV);
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 201332).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // No bitmap is made for an empty size or a zero shadow radius, so the background stays as
        // it was.
        if (w > 0 && h > 0 && shadowRadius > 0) {
            setupShadow(w, h);
        }

    }

    // Draws the rounded shadow into a bitmap and uses it as the background
    private void setupShadow(int w, int h) {
        if (PatchProxy.proxy(new Object[]{w, h}, this, changeQuickRedirect, false, 201331).isSupported) {
            return;
        }
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        int shadowColor = this.shadowColor;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A second proxy call may supply the bitmap directly, which skips the drawing; that bitmap
        // is still set as the background.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{w, h, shadowRadius, shadowDx, shadowDy, shadowColor}, this, redirect, false, 201330);
        Bitmap bitmap;
        if (proxyResult.isSupported) {
            bitmap = (Bitmap) proxyResult.result;
        } else {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The shape starts inset by the shadow radius on every side so the blur fits inside
            // the bitmap.
            rect.set(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);

            // Either sign of an offset shrinks the shape by its absolute value on both opposite
            // sides, which keeps it centred. For example, w=200, radius 8 and dx 4 give left 12
            // and right 188.
            if (shadowDy > 0) {
                rect.top += shadowDy;
                rect.bottom -= shadowDy;
            } else if (shadowDy < 0) {
                rect.top += Math.abs(shadowDy);
                rect.bottom -= Math.abs(shadowDy);
            }

            if (shadowDx > 0) {
                rect.left += shadowDx;
                rect.right -= shadowDx;
            } else if (shadowDx < 0) {
                rect.left += Math.abs(shadowDx);
                rect.right -= Math.abs(shadowDx);
            }

            shadowPaint.setAntiAlias(true);
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setColor(shadowColor);
            // In the layout editor the shadow layer is skipped, so only the filled shape is drawn.
            if (!isInEditMode()) {
                shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
            path.reset();
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, shadowPaint);
        }

        // Each resize replaces the background with a new drawable wrapping the freshly drawn
        // bitmap.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
