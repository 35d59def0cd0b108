/*
 * On every scroll state change of a StaggeredGridLayoutManager list, asks the layout manager to
 * reassign spans in two cases: when the first span's first visible item is among the first
 * spanCount positions, or when its last visible item is among the last spanCount. Other layout
 * managers are ignored, and any exception from the lookups is swallowed.
 */
package com.bytedance.android.livesdk.feed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixEmptyItemInStaggeredLayoutScrollListener extends RecyclerView.OnScrollListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   private int spanCount;
   /**
    * Both arrays are sized to spanCount and reused on every callback; the layout manager writes
    * one entry per span.
    */
   private int[] firstVisiblePositions;
   private int[] lastVisiblePositions;

   public FixEmptyItemInStaggeredLayoutScrollListener(int spanCount) {
      this.firstVisiblePositions = new int[spanCount];
      this.lastVisiblePositions = new int[spanCount];
      this.spanCount = spanCount;
   }

   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 27565).isSupported) {
         return;
      }
      super.onScrollStateChanged(recyclerView, newState);
      try {
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
         }
         StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
         staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
         // Only the first span's entry is checked. Example with spanCount 2: first positions {1,
         // 0} give 1 < 2, so spans are reassigned near the top.
         if (firstVisiblePositions[0] < spanCount) {
            staggeredGridLayoutManager.invalidateSpanAssignments();
         }
         staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
         // Example with 20 items and spanCount 2: a last position of 18 or 19 is at least 18, so
         // spans are reassigned near the end.
         if (lastVisiblePositions[0] >= staggeredGridLayoutManager.getItemCount() - spanCount) {
            staggeredGridLayoutManager.invalidateSpanAssignments();
         }
      } catch (Exception ignored) {
      }
   }
}
