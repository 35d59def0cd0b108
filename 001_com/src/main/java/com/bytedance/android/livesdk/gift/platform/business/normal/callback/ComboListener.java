package com.bytedance.android.livesdk.gift.platform.business.normal.callback;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo;
import com.bytedance.android.livesdk.message.model.GiftMessage;

/**
 * Receives combo gift events: an incoming gift message, each combo step with its sender, gift key,
 * id and index, the end of a gift's combo, and merged combo info.
 */
public interface ComboListener {
    void onMessageReceived(GiftMessage combo);

    void onComboReceived(User sender, String giftKey, long giftId, GiftMessage combo, int comboIndex);

    void onComboEnd(long giftId);

    void onComboMerged(ComboGiftInfo info);
}
