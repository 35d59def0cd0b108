/*
 * Draws a horizontal bar whose filled part follows the Drawable level. Each draw clips the canvas
 * to the bounds with only the top corners rounded, paints the whole area with the mask paint, then
 * paints the filled part over it. The colour and radius setters redraw at once, and alpha and
 * colour filter go to both paints alike.
 */
package com.bytedance.android.livesdk.rank.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A progress background: the whole bounds in the mask colour, and from the left the share that the
 * level gives (0 to 10000) in the highlight colour, both with rounded top corners.
 */
public class LevelDrawable extends Drawable {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float topCornerRadius;
    /** Whether the highlight ends in a rounded cap rather than straight. */
    public boolean addEllipsis = true;

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setTopCornerRadius(float radius) {
        topCornerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        canvas.save();
        canvas.clipPath(roundedTop(bounds));
        canvas.drawRect(bounds, maskPaint);
        // The level runs from 0 to 10000 across the width. For bounds 200 px wide at level 2500,
        // right = left + 200 * 2500 / 10000 = left + 50.
        float right = bounds.left + bounds.width() * getLevel() / 10000f;
        // At level 0, or with zero width, nothing is filled, so no highlight is drawn.
        if (right > bounds.left) {
            RectF filled = new RectF(bounds.left, bounds.top, right, bounds.bottom);
            if (addEllipsis) {
                // The cap radius is half the shorter side, so a 50 by 20 px fill gets 10 px round
                // ends. A fill narrower than its height, such as 8 by 20, still draws as a pill.
                float cap = Math.min(filled.width(), filled.height()) / 2f;
                canvas.drawRoundRect(filled, cap, cap, paint);
            } else {
                canvas.drawRect(filled, paint);
            }
        }
        canvas.restore();
    }

    private Path roundedTop(RectF bounds) {
        Path path = new Path();
        float r = topCornerRadius;
        // The radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top two corners are rounded.
        path.addRoundRect(bounds, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        return path;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells the Drawable that the level change alters how it looks.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        maskPaint.setAlpha(alpha);
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        maskPaint.setColorFilter(colorFilter);
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
