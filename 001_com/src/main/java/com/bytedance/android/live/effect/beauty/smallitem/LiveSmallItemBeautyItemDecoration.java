/*
 * Item decoration for the small beauty item list that puts a 10dp inset at both ends of the row.
 * The first item gets it on the left, the last item on the right, and middle items keep the zero
 * offsets set by the superclass.
 */
package com.bytedance.android.live.effect.beauty.smallitem;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveSmallItemBeautyItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 9119).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The first-item check runs first. With a single item, that item gets only the left inset
        // and no right one.
        if (adapterPosition == 0) {
            outRect.set(ResourceUtils.dp2px(10.0F), 0, 0, 0);
        } else if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, ResourceUtils.dp2px(10.0F), 0);
        }
    }
}
