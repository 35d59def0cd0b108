/*
 * RecyclerView adapter that shows one image label per ImageModel. setLabels copies a non-empty
 * list into the adapter's own list and refreshes every item. onBindViewHolder loads each image
 * into the holder's icon and resizes it once the bitmap arrives. It also attaches the shared
 * itemClickListener and sets the ImageModel as the view tag. Labels of types 5, 6 and 7 keep their
 * item but have no icon and no click handling.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UserFeatureLabelListAdapter extends RecyclerView.Adapter<UserFeatureLabelListAdapter.LabelViewHolder> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * A single listener shared by every clickable item, each of which carries its ImageModel as
     * the view tag. Set it before binding, because items keep the listener they received when they
     * were bound.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Null until the first non-empty setLabels call; getItemCount treats null as zero items.
     */
    private List<ImageModel> labels;

    public final void setLabels(List<ImageModel> list) {
        // A null or empty list is ignored, so the old labels stay on screen and this method can
        // never clear the adapter.
        if (PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 22745).isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        if (this.labels == null) {
            this.labels = new ArrayList<>();
        }
        // Copying into the adapter's own list means later changes to the caller's list do not
        // appear until setLabels is called again.
        this.labels.clear();
        this.labels.addAll(list);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22746);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<ImageModel> list = this.labels;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(LabelViewHolder labelViewHolder, int i) {
        final LabelViewHolder labelViewHolder2 = labelViewHolder;
        Object[] objArr = {labelViewHolder2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22747).isSupported || CollectionUtils.isEmpty(this.labels) || i >= this.labels.size()) {
            return;
        }
        ImageModel imageModel = this.labels.get(i);
        View.OnClickListener onClickListener = this.itemClickListener;
        // Both the holder's own patch check and a null ImageModel leave the view as it was last
        // bound, including any old image and listener.
        if (PatchProxy.proxy(new Object[]{imageModel, onClickListener}, labelViewHolder2, LabelViewHolder.changeRedirect, false, 22744).isSupported || imageModel == null) {
            return;
        }
        // For image types 5, 6 and 7, the icon is hidden and the listener and tag are cleared.
        if (imageModel.getImageType() == 7 || imageModel.getImageType() == 5 || imageModel.getImageType() == 6) {
            UIUtils.setViewVisibility(labelViewHolder2.iconView, View.GONE);
            labelViewHolder2.itemView.setOnClickListener(null);
            // Clearing the listener and tag matters because holders are recycled; without this, a
            // hidden label would keep an earlier item's click handling.
            labelViewHolder2.itemView.setTag(null);
        } else {
            UIUtils.setViewVisibility(labelViewHolder2.iconView, View.VISIBLE);
            ImageLoader.loadImage(labelViewHolder2.iconView, imageModel, -1, -1, true, 0, new ImageLoader.Callback() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.bytedance.android.live.core.utils.ImageLoader.Callback
                public final void onSuccess(Bitmap bitmap) {
                    int iconWidth;
                    Bitmap bitmap2 = bitmap;
                    Object[] objArr2 = {bitmap2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 22743).isSupported) {
                        return;
                    }
                    // Width-to-height ratio; for example, a 48x24 bitmap gives 2.0 and a 24x32
                    // bitmap gives 0.75.
                    float width = (float) bitmap2.getWidth() / bitmap2.getHeight();
                    ImageView imageView = labelViewHolder2.iconView;
                    int iconSize = labelViewHolder2.iconSizePx;
                    // Ratios above 1.2 set the width to -1 (MATCH_PARENT); otherwise the width is
                    // the height times the ratio. With iconSizePx 48, a ratio of 0.75 gives width
                    // 36 at height 48.
                    if (width > 1.2f) {
                        iconWidth = -1;
                    } else {
                        iconWidth = (int) (((float) iconSize) * width);
                    }
                    // Scale the icon to the bitmap's aspect ratio at a fixed height.
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Without layout params, the bitmap is still set but the size is left to the
                    // layout.
                    if (layoutParams != null) {
                        layoutParams.width = iconWidth;
                        layoutParams.height = iconSize;
                        imageView.setLayoutParams(layoutParams);
                    }
                    imageView.setImageBitmap(bitmap2);
                }
            });
            // The tag is set alongside the listener so that each clickable item carries its own
            // ImageModel.
            UIUtils.setClickListener(true, labelViewHolder2.itemView, onClickListener);
            labelViewHolder2.itemView.setTag(imageModel);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22748);
        // Each holder inflates the same item layout without attaching it to the parent, as
        // RecyclerView requires.
        return proxy.isSupported ? (LabelViewHolder) proxy.result : new LabelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131693584, viewGroup, false));
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Icon height in pixels, converted from 16 dp once per holder; for example, 48 px at
         * density 3.
         */
        final int iconSizePx;
        ImageView iconView;

        public LabelViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) this.itemView.findViewById(2131175869);
            this.iconSizePx = ResourceUtils.dp2px(16.0f);
        }
    }
}
