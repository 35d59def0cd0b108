/*
 * A LinearLayout that dims its children to half opacity while a touch is held and animates them
 * back to full opacity when the touch ends or is cancelled. onTouchEvent sends ACTION_DOWN to
 * fadeOut and ACTION_UP or ACTION_CANCEL to recover, then leaves consumption to LinearLayout. The
 * intercept flag decides whether touches reach this layout before its children.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PressFadeLinearLayout extends LinearLayout {

    public static ChangeQuickRedirect quickRedirect;

    public PressFadeLinearLayout(Context context) {
        this(context, null);
    }

    public PressFadeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressFadeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * The default false lets children handle touches first, so the fade runs only for touches they
     * leave unconsumed; true makes onInterceptTouchEvent claim touches for this layout.
     */
    public boolean intercept;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 181012);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fadeOut();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recover();
                break;
        }
        // View consumes ACTION_DOWN only when the layout is clickable, and later events of the
        // gesture follow that choice, so the recover on UP or CANCEL depends on the layout being
        // clickable.
        return super.onTouchEvent(event);
    }

    private void fadeOut() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 181011).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Each child starts at alpha 1 whatever its current alpha is, and reaches 0.5 after
            // 100 ms.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0.5f});
            alpha.setDuration(100);
            alpha.start();
            alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });
        }
    }

    private void recover() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 181013).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.clearAnimation();
            // Starting from the child's current alpha keeps the return continuous when a fade is
            // still running; a child at 0.7 mid-fade rises from 0.7 to 1 in 100 ms.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",
                new float[]{view.getAlpha(), 1f});
            alpha.setDuration(100);
            alpha.start();
        }
    }
}
