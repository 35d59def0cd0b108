package com.bytedance.android.live.effect.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;

/**
 * The effect panels' slider of a level in percent, between a minimum and a maximum (0..100, or
 * -50..50 for a two-way item, whose bar is drawn from the middle). A dot marks the default level; the
 * thumb shows the level above it. A set level is reached by a short animation (AdjustPercentBar$2,
 * AdjustPercentBar$3); a drag tells the listener as it starts, moves and ends.
 */
public class AdjustPercentBar extends View {
    /** Told of a drag: its start, each level it passes, and the level it ends on. */
    public interface AdjustPercentListener {
        default void onStartTracking() {
            onAdjustStart();
        }

        default void onLevelChanged(int level) {
            onPercentChanged(level);
        }

        default void onStopTracking(int percent) {
            onAdjustEnd(percent);
        }

        /** The same three under the names the preview's filter slider (FilterAdjustListener) uses. */
        default void onAdjustStart() {
        }

        default void onPercentChanged(int percent) {
        }

        default void onAdjustEnd(int percent) {
        }
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdjustPercentListener listener;
    private int max = 100;
    private int min = 0;
    private int defaultPercent;
    private boolean fromMin = true;
    private int percent;
    private int defaultCircleRadius = ResourceUtils.dp2px(4f);
    private final int thumbRadius = ResourceUtils.dp2px(8f);
    private ValueAnimator animator;
    /** The level drawn while the animation to a set level runs. */
    int animatedProgress;
    boolean animationFinished = true;

    public AdjustPercentBar(Context context) {
        this(context, null);
    }

    public AdjustPercentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustPercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStrokeWidth(ResourceUtils.dp2px(2f));
        progressPaint.setStrokeWidth(ResourceUtils.dp2px(2f));
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
        thumbPaint.setColor(0xFFFFFFFF);
        defaultPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(ResourceUtils.dp2px(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLevelChangeListener(AdjustPercentListener listener) {
        this.listener = listener;
    }

    /** The track's, the filled part's and the thumb's colours. */
    public void setColors(int trackColor, int progressColor, int thumbColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        thumbPaint.setColor(thumbColor);
        invalidate();
    }

    /** The default level's dot, in the colour of this resource. */
    public void setDefaultCircleConfig(int colorRes) {
        defaultPaint.setColor(ResourceUtils.getAppColor(colorRes));
        invalidate();
    }

    public void setDefaultCircleRadius(int radius) {
        defaultCircleRadius = radius;
        invalidate();
    }

    /**
     * The range (the maximum first), the default level, and whether the bar fills from the
     * minimum (else from the middle).
     */
    public void setRange(int max, int min, int defaultPercent, boolean fromMin) {
        this.max = max;
        this.min = min;
        this.defaultPercent = defaultPercent;
        this.fromMin = fromMin;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    /** Moves the thumb to a level, kept within the range. */
    public void setPercent(int value) {
        int target = Math.max(min, Math.min(max, value));
        int start = percent;
        percent = target;
        if (animator != null) {
            animator.cancel();
        }
        animatedProgress = start;
        animationFinished = false;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(150);
        animator.addUpdateListener(new AdjustPercentBar$2(this, start, target));
        animator.addListener(new AdjustPercentBar$3(this));
        animator.start();
        invalidate();
    }

    private float xOf(int level) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return left + (right - left) * (level - min) / (float) Math.max(1, max - min);
    }

    private int levelAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float fraction = right <= left ? 0f : (x - left) / (right - left);
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(min + fraction * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTracking();
                }
                moveTo(levelAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(levelAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(levelAt(event.getX()));
                if (listener != null) {
                    listener.onStopTracking(percent);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int level) {
        if (animator != null) {
            animator.cancel();
        }
        animationFinished = true;
        if (level == percent) {
            return;
        }
        percent = level;
        if (listener != null) {
            listener.onLevelChanged(level);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        int shown = animationFinished ? percent : animatedProgress;
        canvas.drawLine(xOf(min), y, xOf(max), y, trackPaint);
        float from = fromMin ? xOf(min) : xOf((max + min) / 2);
        canvas.drawLine(from, y, xOf(shown), y, progressPaint);
        canvas.drawCircle(xOf(defaultPercent), y, defaultCircleRadius, defaultPaint);
        canvas.drawCircle(xOf(shown), y, thumbRadius, thumbPaint);
        canvas.drawText(String.valueOf(shown), xOf(shown), y - thumbRadius * 2, textPaint);
    }
}
