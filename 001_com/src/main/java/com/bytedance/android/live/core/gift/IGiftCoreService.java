package com.bytedance.android.live.core.gift;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.gift.model.Gift;

/** The room's gifts as the chat text and rank lists reach them: a gift by id, and the gift panel. */
public interface IGiftCoreService {
    Gift findGiftById(long giftId);

    /** Opens the gift panel from the given place, to send to the given user (null: the anchor). */
    void openGiftDialog(String source, boolean fromLinker, User toUser);
}
