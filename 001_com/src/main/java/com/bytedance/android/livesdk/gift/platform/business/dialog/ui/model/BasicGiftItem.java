/*
 * Plain gift item: a GiftItem of type 1 with no behaviour of its own.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import com.bytedance.android.livesdk.gift.model.Gift;

public final class BasicGiftItem extends GiftItem {

    public BasicGiftItem(Gift gift) {
        super(gift);
    }
}
