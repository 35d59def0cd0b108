/*
 * A room message about a gift from one user to another: the gift's id and count, text content, a
 * log id, public area data and GiftInfo.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class UserGiftMessage extends BaseMessage {
    public long giftId;
    public long count;
    public User fromUser;
    public User toUser;
    public String content;
    public UserGiftMessage.GiftInfo giftInfo;
    public String logId;
    public PublicAreaCommon publicAreaCommon;

    /**
     * The gift's icon url, its group and combo flags and its gift type.
     */
    public static class GiftInfo {
        public String iconUrl;
        public boolean isGroup;
        public boolean isCombo;
        public int giftType;
    }
}
