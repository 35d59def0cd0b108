/*
 * Turns touch gestures into horizontal swipe events published on two Rx subjects, with the
 * direction mirrored for right-to-left layouts. Touch events fed to gestureDetector come back to
 * this listener. onDown resets the state, onScroll adds up scroll distances and fires once the sum
 * is clearly horizontal and long enough, and onFling fires on a quick, mostly horizontal flick.
 * The consumed flag lets at most one event out per gesture, from whichever callback triggers
 * first, and each event carries the current MotionEvent.
 */
package com.bytedance.android.live.core.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.android.live.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public final class HorizontalSwipeListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once a swipe has been published and cleared only in onDown, so the remaining scroll and
     * fling callbacks of that gesture return false.
     */
    private boolean consumed;

    // Scroll distances accumulated since the last onDown
    private float dx;

    private float dy;

    /**
     * Built with this listener, so events given to it reach onDown, onScroll and onFling here.
     */
    GestureDetector gestureDetector = new GestureDetector(this);

    // Swipe directions are mirrored for right-to-left layouts
    public final PublishSubject<Object> forwardSwipeSubject = PublishSubject.create();
    public final PublishSubject<Object> backwardSwipeSubject = PublishSubject.create();

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect2, false, 8040);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // onScroll and onFling rely on these starting from zero at each touch-down.
        this.consumed = false;
        this.dx = 0.0f;
        this.dy = 0.0f;
        return super.onDown(motionEvent);
    }

    @Override // android.view.GestureDetector.OnGestureListener, android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downEvent, currentEvent, Float.valueOf(distanceX), Float.valueOf(distanceY)}, this, changeQuickRedirect2, false, 8041);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (downEvent == null || currentEvent == null || this.consumed) {
            return false;
        }
        // GestureDetector reports distance as previous position minus current position, so dx
        // grows positive when the finger moves left and negative when it moves right.
        this.dx += distanceX;
        this.dy += distanceY;
        // Fires when horizontal travel exceeds both twice the vertical travel and 250 px. Example:
        // dx = -300, dy = 100 passes (300 > 200 and 300 > 250), but dx = -300, dy = 160 fails
        // because 300 < 320.
        if (Math.abs(this.dx) > Math.abs(this.dy) * 2.0f && Math.abs(this.dx) > 250.0f) {
            this.consumed = true;
            // Negative dx (finger moved right) goes to backwardSwipeSubject in left-to-right
            // layouts and to forwardSwipeSubject in right-to-left ones. Positive dx is the mirror
            // case below.
            if (this.dx < 0.0f) {
                PublishSubject<Object> subject;
                if (RtlUtils.isRtl(ResourceUtils.getAppContext())) {
                    subject = this.forwardSwipeSubject;
                } else {
                    subject = this.backwardSwipeSubject;
                }
                subject.onNext(currentEvent);
                return true;
            }
            PublishSubject<Object> subject;
            if (RtlUtils.isRtl(ResourceUtils.getAppContext())) {
                subject = this.backwardSwipeSubject;
            } else {
                subject = this.forwardSwipeSubject;
            }
            subject.onNext(currentEvent);
            return true;
        }
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downEvent, currentEvent, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, changeQuickRedirect2, false, 8042);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (downEvent == null || currentEvent == null || this.consumed) {
            return false;
        }
        float endX = currentEvent.getX();
        float startX = downEvent.getX();
        // A fling counts when the end point is under 100 px from the start vertically, more than
        // 100 px away horizontally, and the horizontal speed exceeds 100. Example: a move from
        // (50, 400) to (300, 430) at velocityX 800 qualifies.
        if (Math.abs(currentEvent.getY() - downEvent.getY()) < 100.0f && Math.abs(endX - startX) > 100.0f && Math.abs(velocityX) > 100.0f) {
            this.consumed = true;
            // Direction comes from the dx accumulated by onScroll, not from endX - startX. If no
            // scroll was reported, dx is still 0 and the swipe goes to forward in left-to-right
            // layouts.
            if (this.dx < 0.0f) {
                PublishSubject<Object> subject;
                if (RtlUtils.isRtl(ResourceUtils.getAppContext())) {
                    subject = this.forwardSwipeSubject;
                } else {
                    subject = this.backwardSwipeSubject;
                }
                subject.onNext(currentEvent);
                return true;
            }
            PublishSubject<Object> subject;
            if (RtlUtils.isRtl(ResourceUtils.getAppContext())) {
                subject = this.backwardSwipeSubject;
            } else {
                subject = this.forwardSwipeSubject;
            }
            subject.onNext(currentEvent);
            return true;
        }
        return false;
    }
}
