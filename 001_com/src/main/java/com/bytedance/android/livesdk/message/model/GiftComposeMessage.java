package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.gift.model.Gift;

/**
 * A room message that the proto registry names; no file gives its fields past the common header.
 * Its chat line (GiftMessageText) reads the sender, the gift and the extra width of the anchor's
 * filter list, which the message holds as a gift message does (GiftMessage3's user, gift and
 * extraWidth); its text is the header's.
 */
public class GiftComposeMessage extends BaseMessage {
    /** The user who sent the composed gift. */
    public User user;
    public Gift giftInfo;
    public int extraWidth;
    /** The count the anchor's filtered-message panel shows (the diamonds of its pieces, once resolved). */
    public long displayCount;
    /** The pieces the gift is composed of. */
    public Compose compose = new Compose();

    /** The pieces of a composed gift. */
    public static class Compose {
        public java.util.List<Point> points = new java.util.ArrayList<>();
    }

    /** One piece: the gift it is. */
    public static class Point {
        public long giftId;
    }

    /** The sender, under the name that the anchor's float view reads. */
    public User getFromUser() {
        return user;
    }
}
