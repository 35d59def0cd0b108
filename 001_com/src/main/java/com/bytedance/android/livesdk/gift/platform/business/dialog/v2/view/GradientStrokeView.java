/*
 * Draws a pill-shaped outline inside its own bounds, and only while showStroke is set;
 * setShowStroke flips the flag and invalidates, so onDraw runs again with or without the outline.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded frame behind a gift group's count: its stroke marks the selected group.
 */
public class GradientStrokeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    boolean showStroke;

    public GradientStrokeView(Context context) {
        this(context, null);
    }

    public GradientStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp turned into pixels by the display density; at density 3 it is 6 px
        // wide.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFE2C55);
    }

    public void setShowStroke(boolean showStroke) {
        this.showStroke = showStroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showStroke) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // view; a 6 px stroke is inset 3 px on every side.
            float inset = paint.getStrokeWidth() / 2;
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // A corner radius of half the height makes both ends fully round.
            canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, paint);
        }
    }
}
