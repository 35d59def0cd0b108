/*
 * View holder for a gap cell that ignores its item and only sizes its cover image to a square one
 * card width wide. The width is computed once from the screen width and cached in a static field
 * shared by all instances.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewGapLiveViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means not yet computed; the first bind fills it.
     */
    private static int cardWidth = -1;

    private ImageView coverView;

    public NewGapLiveViewHolder(View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131169968);
    }

    @Override
    public final void bind(Object item, int position) {
        if (PatchProxy.proxy(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 35858).isSupported) {
            return;
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35859).isSupported) {
            // Computed once as (screen width - 3) / 2; for example, a 1080-pixel screen gives 538
            // after integer division.
            if (cardWidth <= 0) {
                // two columns sharing the screen width
                cardWidth = (UIUtils.getScreenWidth(itemView.getContext()) - 3) / 2;
            }
            int cardHeight = cardWidth;
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            // Layout params are reassigned only on change, so an unchanged cover does not request
            // a new layout on each bind.
            if (layoutParams.width != cardWidth || layoutParams.height != cardHeight) {
                layoutParams.width = cardWidth;
                layoutParams.height = cardHeight;
                coverView.setLayoutParams(layoutParams);
            }
        }
    }
}
