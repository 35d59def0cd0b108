/*
 * LinearLayoutManager with a configurable smooth-scroll speed, an option to force horizontal
 * scrolling on, and a layout pass that ignores IndexOutOfBoundsException. smoothScrollToPosition
 * builds a LinearSmoothScroller that reads scrollSpeedDpi whenever calculateSpeedPerPixel runs.
 * The scroller takes its direction from this manager's computeScrollVectorForPosition.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Milliseconds per inch of smooth scroll. The field is public, so direct writes bypass the
     * positive check in setScrollSpeedDpi.
     */
    public float scrollSpeedDpi = 25.0f;
    /**
     * When true, canScrollHorizontally reports true even for a vertical orientation; the default
     * is false.
     */
    public boolean horizontalScrollEnabled;

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public final void setScrollSpeedDpi(float f) {
        // Zero or negative speeds are ignored, so calculateSpeedPerPixel never produces a time per
        // pixel of zero or less through this setter.
        if (f > 0.0f) {
            this.scrollSpeedDpi = f;
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean canScrollHorizontally() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22724);
        // Either flag enables horizontal scrolling; the base value alone follows the orientation.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.horizontalScrollEnabled || super.canScrollHorizontally();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22726).isSupported) {
            return;
        }
        try {
            // An IndexOutOfBoundsException from the base layout pass is swallowed without logging,
            // while other exceptions still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final RecyclerView recyclerView2 = recyclerView;
        Object[] objArr = {recyclerView2, state, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22725).isSupported) {
            return;
        }
        int target = position;
        // Negative positions are clamped to 0, and positions past the end are passed on unchanged.
        if (position < 0) {
            target = 0;
        }
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView2.getContext()) {
            public static ChangeQuickRedirect changeRedirect;

            @Override // androidx.recyclerview.widget.LinearSmoothScroller
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel: with scrollSpeedDpi 50 and densityDpi 320,
                // each pixel takes 0.156 ms, so a 1000 px scroll lasts about 156 ms.
                return SmoothLinearLayoutManager.this.scrollSpeedDpi / displayMetrics.densityDpi;
            }

            @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
            public PointF computeScrollVectorForPosition(int targetPosition) {
                Object[] objArr2 = {Integer.valueOf(targetPosition)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                PatchProxyResult proxy = PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 22723);
                // The direction comes from the outer manager, so it follows that manager's
                // orientation and reverseLayout.
                return proxy.isSupported ? (PointF) proxy.result : SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(target);
        startSmoothScroll(linearSmoothScroller);
    }
}
