/*
 * LinearLayoutManager that keeps layout and scroll errors from propagating: exceptions are logged
 * through ExceptionLogger and treated as no layout or zero scroll. Scroll calls make a round trip.
 * The overridden scrollHorizontallyBy and scrollVerticallyBy delegate to ScrollGuard, which calls
 * back into safeScrollHorizontallyBy or safeScrollVerticallyBy, which in turn reach the
 * LinearLayoutManager implementation through super. ScrollGuard adds an outer NullPointerException
 * catch around that call.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.base.log.ExceptionLogger;

public class SSLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeRedirect;

    public SSLinearLayoutManager(Context context) {
        super(context);
    }

    public SSLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SSLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public final int safeScrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22688);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // This must call super, not this.scrollHorizontallyBy, because the override routes
            // back here through ScrollGuard and calling it would recurse without end.
            return super.scrollHorizontallyBy(i, recycler, state);
        } catch (Exception e) {
            ExceptionLogger.logException("SSLinearLayoutManager", e);
            // Returning 0 reports to RecyclerView that no scroll distance was consumed.
            return 0;
        }
    }

    public final int safeScrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22687);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // super is required here too, since scrollVerticallyBy below leads back to this
            // method.
            return super.scrollVerticallyBy(i, recycler, state);
        } catch (Exception e) {
            ExceptionLogger.logException("SSLinearLayoutManager", e);
            return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22685).isSupported) {
            return;
        }
        try {
            // A failure inside the base layout pass is logged and dropped; onLayoutChildren then
            // returns normally, and no retry is scheduled.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            ExceptionLogger.logException("SSLinearLayoutManager", e);
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22689);
        // For example, a horizontal scroll of 30 px calls
        // ScrollGuard.scrollHorizontallyGuarded(this, 30, ...), which calls
        // safeScrollHorizontallyBy, which calls super; a base-class Exception at that point yields
        // 0.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ScrollGuard.scrollHorizontallyGuarded(this, i, recycler, state);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22686);
        // Vertical scrolls take the same path, through ScrollGuard.scrollVerticallyGuarded and
        // safeScrollVerticallyBy.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ScrollGuard.scrollVerticallyGuarded(this, i, recycler, state);
    }
}
