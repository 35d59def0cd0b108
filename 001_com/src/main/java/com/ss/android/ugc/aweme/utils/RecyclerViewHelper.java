/*
 * Geometry and layout helpers for RecyclerView. One reports an item view's on-screen bounds, and
 * one reports the span of adapter positions currently visible for the attached layout manager. Two
 * others set a top padding in dip while letting content draw into it. The private min and max
 * helpers reduce per-span position arrays for staggered grids, and each public method first lets a
 * registered patch redirect replace it.
 */
package com.ss.android.ugc.aweme.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RecyclerViewHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Requires a non-empty array, since positions[0] seeds the result; e.g. {3, 7, 5} yields 7.
     */
    private static int max(int[] positions) {
        int result = positions[0];
        for (int position : positions) {
            if (position > result) {
                result = position;
            }
        }
        return result;
    }

    public static Rect getItemScreenRect(RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewHolder}, null, patchRedirect, true, 199455);
        if (result.isSupported) {
            return (Rect) result.result;
        } else if (viewHolder == null || viewHolder.itemView == null) {
            return null;
        } else {
            View view = viewHolder.itemView;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect();
            // Bounds are in screen coordinates: an item at (10, 200) sized 100x50 gives left 10,
            // top 200, right 110, bottom 250.
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return rect;
        }
    }

    public static Pair<Integer, Integer> getVisibleRange(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, null, patchRedirect, true, 199456);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // A null layout manager fails every instanceof check and ends in the RuntimeException
        // below.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Either position can be RecyclerView.NO_POSITION (-1) when no item is visible.
            return new Pair<>(Integer.valueOf(linearLayoutManager.findFirstVisibleItemPosition()), Integer.valueOf(linearLayoutManager.findLastVisibleItemPosition()));
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            return new Pair<>(Integer.valueOf(gridLayoutManager.findFirstVisibleItemPosition()), Integer.valueOf(gridLayoutManager.findLastVisibleItemPosition()));
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
            // The last positions are reduced to their max before the same array is overwritten
            // with the first positions, so this order matters; e.g. two spans with last {9, 11}
            // and first {4, 3} give the pair (3, 11).
            staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
            int max = max(positions);
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positions);
            return new Pair<>(Integer.valueOf(min(positions)), Integer.valueOf(max));
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager, StaggeredGridLayoutManager");
        }
    }

    public static void setTopPaddingDip(RecyclerView recyclerView, int i) {
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, null, patchRedirect, true, 199457).isSupported) {
            return;
        }
        if (recyclerView != null) {
            // Only the top padding is set; left, right and bottom are reset to 0, and the dip
            // value is converted to pixels by screen density.
            recyclerView.setPadding(0, (int) UIUtils.dip2Px(recyclerView.getContext(), (float) i), 0, 0);
            // Without clipping to padding, items scroll up through the padded strip instead of
            // being cut off at its edge.
            recyclerView.setClipToPadding(false);
        }
    }

    private static int min(int[] positions) {
        int result = positions[0];
        for (int position : positions) {
            if (position < result) {
                result = position;
            }
        }
        return result;
    }

    public static void applyDefaultTopPadding(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, null, patchRedirect, true, 199458).isSupported) {
            return;
        }
        // On a density of 2.0 the 6 dip default becomes a 12 px top padding.
        setTopPaddingDip(recyclerView, 6);
    }
}
