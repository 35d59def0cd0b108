package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class GiftMessage3 extends BaseMessage {
    public long giftId;
    public int repeatCount;
    public int comboCount;
    /** 1 on the message that ends a combo. */
    public int repeatEnd;
    public int sendType;
    public int priority;
    public User user;
    public User toUser;
    public int extra;
    public ContentMessage2 wrapper;
    public long timestamp;
    public long groupId;
    public IdListMessage idList;
    public Gift gift;
    public String content;
    public PublicAreaCommon publicArea;
    public com.bytedance.android.livesdkapi.message.TextMessage text;

    /** Room the text's gift image takes beside it, in pixels. */
    public int extraWidth;
    /** The count the anchor's filtered-message panel shows (its gift value, once resolved). */
    public long displayCount;

    /** The gift's image, shown beside the text. */
    public com.bytedance.android.live.base.model.ImageModel getIcon() {
        return gift != null ? gift.image : null;
    }

    public GiftMessage3() {
        this.type = MessageType.GIFT;
    }
}
