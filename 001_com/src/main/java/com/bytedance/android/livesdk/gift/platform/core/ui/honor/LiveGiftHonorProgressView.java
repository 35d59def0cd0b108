package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The honor level's progress bar: the level's share reached (progress) and, trailing it by
 * secondaryOffset, the share a selected gift would add (secondaryProgress). A new progress is
 * animated from the shown one; the listener hears where it ends.
 */
public class LiveGiftHonorProgressView extends View {
    public static ChangeQuickRedirect patchRedirect;

    /** Told the progress a change ends at. */
    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

    float progress;
    float secondaryProgress;
    float secondaryOffset;
    ProgressListener listener;
    ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LiveGiftHonorProgressView(Context context) {
        this(context, null);
    }

    public LiveGiftHonorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftHonorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public float getSecondaryProgress() {
        return secondaryProgress;
    }

    /** The share a gift would add, shown after the progress; 0 shows none. */
    public void setSecondaryOffset(float offset) {
        secondaryOffset = Math.max(0f, offset);
        secondaryProgress = secondaryOffset > 0f ? Math.min(1f, progress + secondaryOffset) : 0f;
        invalidate();
    }

    /** Moves the bar to the share given (clamped to 0..1) in 300 ms. */
    public void setProgress(float target) {
        float to = Math.max(0f, Math.min(1f, target));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, to);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.setDuration(300).start();
        if (listener != null) {
            listener.onProgressChanged(to);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(0x33FFFFFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (secondaryProgress > progress) {
            paint.setColor(0x80FFC84A);
            rect.set(0, 0, width * secondaryProgress, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(0xFFFFC84A);
        rect.set(0, 0, width * progress, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
