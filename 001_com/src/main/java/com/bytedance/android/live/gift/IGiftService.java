package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;

/** The gift service that the SDK registers (LiveService$$livegiftimpl): the gift list and gift assets. */
public interface IGiftService {
    /** The gift with this id from the loaded gift list, or null. */
    Gift findGiftById(long giftId);

    /** Downloads and keeps the gifts' effect assets. */
    AssetsManager getAssetsManager();

    /** Whether a linked guest's viewers may send gifts to the other anchors of the link. */
    void setAllowSendToOtherAnchors(boolean allow);
}
