/*
 * Static helpers used by the scroll overrides of SSLinearLayoutManager. Each one forwards to the
 * matching safe scroll method on the manager it is given and keeps no state of its own.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Scroll helpers that turn a NullPointerException during scrolling into a zero scroll distance.
 */
public final class ScrollGuard {
    public static ChangeQuickRedirect changeRedirect;

    public static int scrollHorizontallyGuarded(SSLinearLayoutManager sSLinearLayoutManager, int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {sSLinearLayoutManager, Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Because these methods are static, they pass null as the target object and true as the
        // static flag to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 22684);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // Only NullPointerException is caught here, because the safe method already logs other
            // Exceptions from the base class and returns 0. This catch therefore covers a null
            // manager argument or failures outside that method's try block.
            return sSLinearLayoutManager.safeScrollHorizontallyBy(i, recycler, state);
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    public static int scrollVerticallyGuarded(SSLinearLayoutManager sSLinearLayoutManager, int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] objArr = {sSLinearLayoutManager, Integer.valueOf(i), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 22683);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // The vertical helper follows the same contract, where 0 means no distance was
            // scrolled.
            return sSLinearLayoutManager.safeScrollVerticallyBy(i, recycler, state);
        } catch (NullPointerException unused) {
            return 0;
        }
    }
}
