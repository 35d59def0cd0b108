package com.bytedance.android.livesdk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages follow each other from top to bottom (the rooms of a live feed): pages are
 * drawn one under the other, and a vertical swipe pages. Swiping can be turned off
 * ({@link #setCanScroll}), and {@link #scrollToPage} moves to a page over a given time.
 */
public class LiveVerticalViewPager extends ViewPager {
    private boolean canScroll = true;

    public LiveVerticalViewPager(Context context) {
        this(context, null);
    }

    public LiveVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Lays each page out under the one before instead of beside it. */
    private static final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void switchToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** Moves to item over durationMs, as a drag the pager settles from. */
    public void scrollToPage(int item, int durationMs) {
        int distance = (getCurrentItem() - item) * getWidth();
        if (distance == 0 || !beginFakeDrag()) {
            setCurrentItem(item, false);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, distance).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (isFakeDragging()) {
                    fakeDragBy(value - dragged);
                }
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFakeDragging()) {
                    endFakeDrag();
                }
            }
        });
        animator.start();
    }

    /** A vertical move reaches the pager as the horizontal one it handles, and back. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(swapXY(event));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }
}
