package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The room's loading mark: two balls of different colours that keep swapping places. It runs
 * while it is shown and attached, from start() or from being made visible, and stops when it is
 * hidden or detached.
 */
public class DoubleColorBallAnimationView extends View {
    private static final int FIRST_COLOR = 0xFFFE2C55;
    private static final int SECOND_COLOR = 0xFF25F4EE;
    private static final long CYCLE_MS = 700;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public DoubleColorBallAnimationView(Context context) {
        this(context, null);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the swapping (again from the left). */
    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Between start() and stop(), whether or not a frame has come yet. */
    public boolean isRunning() {
        return animator != null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (!isRunning() && isAttachedToWindow()) {
                start();
            }
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.8f;
        float left = getWidth() / 2f - radius;
        float right = getWidth() / 2f + radius;
        float cy = getHeight() / 2f;
        // the balls cross over: the first goes left to right while the second comes back
        paint.setColor(SECOND_COLOR);
        canvas.drawCircle(right - (right - left) * fraction, cy, radius, paint);
        paint.setColor(FIRST_COLOR);
        canvas.drawCircle(left + (right - left) * fraction, cy, radius, paint);
    }
}
