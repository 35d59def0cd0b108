package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class GiftMessage extends BaseMessage {
    public long giftId;
    public long fanTicketCount;
    public long repeatCount;
    public long comboCount;
    public long groupId;
    public User fromUser;
    public User toUser;
    public Object giftDetail;
    public long groupCount;
    public String logId;
    public PublicAreaCommon publicAreaCommon;
    public com.bytedance.android.livesdk.gift.model.Gift gift;

    /**
     * The room's gift message for a gift carried by another message (a free cell's): null when the
     * message names no gift that is known (its own or the synced list's). {@code ended} marks the
     * result as the end of its combo.
     */
    public static GiftMessage3 convert(GiftMessage message, boolean ended) {
        if (message == null) {
            return null;
        }
        com.bytedance.android.livesdk.gift.model.Gift found = message.gift != null ? message.gift
                : com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager.inst().findGiftById(message.giftId);
        if (found == null) {
            return null;
        }
        GiftMessage3 converted = new GiftMessage3();
        converted.baseMessage = message.baseMessage;
        converted.gift = found;
        converted.giftId = found.id;
        converted.repeatCount = (int) message.repeatCount;
        converted.comboCount = (int) message.comboCount;
        converted.groupId = message.groupId;
        converted.user = message.fromUser;
        converted.toUser = message.toUser;
        converted.publicArea = message.publicAreaCommon;
        converted.repeatEnd = ended ? 1 : 0;
        return converted;
    }
}
