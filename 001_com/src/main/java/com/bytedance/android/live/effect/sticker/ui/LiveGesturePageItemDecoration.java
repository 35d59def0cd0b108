/*
 * Sets vertical spacing for the items of a RecyclerView. The item at adapter position 0 gets 8dp
 * above and 4dp below, and every other item 4dp above and below. So neighbours sit 8dp apart and
 * the first item starts 8dp from the top.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveGesturePageItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveGesturePageItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 9570).isSupported) {
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns -1 for a view without a position, which takes the 4dp
        // branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, ResourceUtils.dp2px(8.0f), 0, ResourceUtils.dp2px(4.0f));
        } else {
            outRect.set(0, ResourceUtils.dp2px(4.0f), 0, ResourceUtils.dp2px(4.0f));
        }
    }

}
