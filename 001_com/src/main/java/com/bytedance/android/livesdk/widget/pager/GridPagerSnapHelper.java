package com.bytedance.android.livesdk.widget.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Turns a horizontal grid (a GridLayoutManager of {@code row} spans laid out horizontally) into
 * pages of {@code row * column} cells: a fling or a drag ends on the first cell of a page, never
 * between two pages. Subclasses hear the page through findTargetSnapPosition (flings) and
 * findSnapView (drags that settle).
 */
public class GridPagerSnapHelper extends SnapHelper {
    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    /** The count of cells on one page. */
    public int getPageSize() {
        return row * column;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        } else {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return out;
    }

    /** The first cell of the page nearest to the start of the list, or null when no page start is laid out. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return null;
        }
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || layoutManager.getPosition(child) % getPageSize() != 0) {
                continue;
            }
            int distance = Math.abs(calculateDistanceToFinalSnap(layoutManager, child)[layoutManager.canScrollHorizontally() ? 0 : 1]);
            if (distance < nearestDistance) {
                nearest = child;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * The first cell of the page after the first one shown for a fling forward, else of the first
     * page shown (for a fling back, the page the drag has brought in at the start).
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager == null || layoutManager.getItemCount() == 0 || layoutManager.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = getPageSize();
        int page = layoutManager.getPosition(layoutManager.getChildAt(0)) / pageSize;
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity > 0) {
            page++;
        }
        int lastPage = (layoutManager.getItemCount() - 1) / pageSize;
        return Math.min(page, lastPage) * pageSize;
    }
}
