package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.core.event.GiftEventTracker;

/**
 * The icon load of a SimpleGiftViewHolder's gift: a failure is logged with the gift's id (the cell
 * keeps the default icon).
 */
final class SimpleGiftViewHolder$1 extends ImageBinder.BaseControllerListener {
    private final GiftItemBase<?> item;

    SimpleGiftViewHolder$1(SimpleGiftViewHolder holder, GiftItemBase<?> item) {
        this.item = item;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        GiftEventTracker.INSTANCE.logGiftError("gift icon load failed", String.valueOf(item.getId()), null);
    }
}
