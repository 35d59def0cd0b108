package com.bytedance.android.livesdk.gift.platform.business.dialog;

import com.bytedance.android.livesdk.gift.model.GiftListData;

/**
 * Hears how a gift sent from the room ends: the server's answer with the count sent, or the error
 * with a runnable that sends it again. Each answers whether its listener is still shown.
 */
public interface GiftListCallback {
    boolean onGiftReady(GiftListData giftListData, int count, boolean fromRoom);

    boolean onGiftError(Exception exception, Runnable retry);
}
