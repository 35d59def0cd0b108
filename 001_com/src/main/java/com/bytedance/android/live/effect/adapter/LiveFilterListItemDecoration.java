/*
 * Item decoration for the filter list that adds a 10dp inset before the first item only. All other
 * items get zero offsets, so their spacing comes from their own layout.
 */
package com.bytedance.android.live.effect.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveFilterListItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 8846).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // Views being removed report RecyclerView.NO_POSITION (-1). They fall into the else branch
        // and get no inset.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            outRect.set(ResourceUtils.dp2px(10.0F), 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
