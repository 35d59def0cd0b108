/*
 * Item decoration for the video variant of the small beauty item list. It gives a 19dp inset at
 * both ends of the row and a 13dp gap before every item except the first.
 */
package com.bytedance.android.live.effect.beauty.smallitem;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveSmallItemBeautyVideoItemDecoration extends RecyclerView.ItemDecoration{
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 9120).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // For three items, the offsets (left, right) are 19/0, then 13/0, then 13/19. A single
        // item matches the first branch and gets only 19 on the left.
        if (adapterPosition == 0) {
            outRect.set(ResourceUtils.dp2px(19.0F), 0, 0, 0);
        } else if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.set(ResourceUtils.dp2px(13.0F), 0, ResourceUtils.dp2px(19.0F), 0);
        }else {
            outRect.set(ResourceUtils.dp2px(13.0F), 0, 0, 0);
        }
    }
}
