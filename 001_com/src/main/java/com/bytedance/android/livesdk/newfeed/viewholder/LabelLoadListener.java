package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;

/**
 * Hides a card's label again when its image fails to load.
 */
final class LabelLoadListener implements ImageLoader.Callback {
    private final CommonNewLiveViewHolder holder;

    LabelLoadListener(CommonNewLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(ImageModel model, Exception e) {
        holder.labelImage.setVisibility(android.view.View.GONE);
    }
}
