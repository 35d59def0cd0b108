/*
 * Sets horizontal spacing for the items of a RecyclerView. The item at adapter position 0 gets
 * only an 8dp right offset, and every other item gets 8dp on both sides. So the first item touches
 * the start edge and any two neighbours sit 16dp apart.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveGestureListItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveGestureListItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When an installed patch handles the call, the offsets are left as the patch set them.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 9528).isSupported) {
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, ResourceUtils.dp2px(8.0f), 0);
        } else {
            outRect.set(ResourceUtils.dp2px(8.0f), 0, ResourceUtils.dp2px(8.0f), 0);
        }

    }
}
