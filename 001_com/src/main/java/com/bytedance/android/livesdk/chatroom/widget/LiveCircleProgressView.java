/*
 * The ring is drawn in onDraw from two stroke paints and one reused RectF: the background paint
 * strokes a full circle, and the round-capped progress paint strokes an arc that starts at -90°,
 * which is 12 o'clock. Each setter changes a paint or a stored value and invalidates, so the next
 * draw uses it. setMaxProgress keeps the maximum at 1 or more so the sweep never divides by zero,
 * and setProgress clamps to 0..maxProgress.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a background circle and, over it, an arc from the top, clockwise, for
 * progress / maxProgress of the way round.
 */
public class LiveCircleProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;

    public LiveCircleProgressView(Context context) {
        this(context, null);
    }

    public LiveCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCircleWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBgCircleColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setBgCircleWidth(int width) {
        bgPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the wider stroke so that strokes centred on the bounds are not clipped at
        // the view's edges; for example, widths 4 and 10 give an inset of 5.
        float inset = Math.max(bgPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 360f, false, bgPaint);
        // 360f comes first so the sweep is float math, not integer division; for example, progress
        // 25 of 100 sweeps 90°.
        canvas.drawArc(bounds, -90f, 360f * progress / maxProgress, false, progressPaint);
    }
}
