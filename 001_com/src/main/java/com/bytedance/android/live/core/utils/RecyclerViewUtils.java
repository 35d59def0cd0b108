/*
 * Scrolls a RecyclerView so that a given adapter position sits at the top, for linear and
 * staggered-grid layout managers.
 */
package com.bytedance.android.live.core.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecyclerViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Negative positions are ignored. Offset 0 aligns the item's start edge with the list's start
     * edge instead of scrolling only until it is visible. GridLayoutManager extends
     * LinearLayoutManager and takes the first branch, while any other manager, or none, leaves the
     * list unmoved.
     */
    public static void scrollToPositionAtTop(RecyclerView recyclerView, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, null, changeQuickRedirect2, true, 8069).isSupported || i < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
        }
    }
}
