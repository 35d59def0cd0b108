/*
 * Placeholder list item of type 0 whose text and icon getters return null and whose id is 0.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import com.bytedance.android.live.base.model.ImageModel;

public final class EmptyGiftItem extends GiftItemBase {
    public EmptyGiftItem() {
        // data gets a fresh Object, so code reading the field sees a non-null value.
        super(0, new Object());
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final ImageModel getIcon() {
        return null;
    }

    @Override
    public final long getId() {
        return 0;
    }
}
