/*
 * Receives the stages of a gift list load: its start, the loaded data, an error, and its finish.
 */
package com.bytedance.android.live.gift.callback;

import com.bytedance.android.livesdk.gift.model.GiftListData;

public interface GiftLoadListener {

    void onStart();

    void onGiftLoaded(GiftListData giftStruct);

    void onError(Exception e);

    void onFinish();
}
