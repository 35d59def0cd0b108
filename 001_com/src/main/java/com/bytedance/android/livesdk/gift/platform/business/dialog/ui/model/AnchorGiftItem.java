/*
 * Wraps a BannerInfo as a list item of type 3. Name, description and id are read live from the
 * banner, while the icon is taken once at construction.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;

public final class AnchorGiftItem extends GiftItemBase<BannerInfo> {
    private ImageModel image;

    public AnchorGiftItem(BannerInfo banner) {
        super(3, banner);
        // Only the image reference is captured here, so reassigning data later changes name, text
        // and id but not getIcon.
        image = banner.image;
    }

    @Override
    public final String getName() {
        return data.title;
    }

    @Override
    public final String getDescription() {
        return data.text;
    }

    @Override
    public final ImageModel getIcon() {
        return image;
    }

    @Override
    public final long getId() {
        return data.id;
    }
}
