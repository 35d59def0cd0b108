package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class ComplexMessage extends BaseMessage {
    public int count;
    public String text;
    public User user;
    public ComplexMessage.ComplexMessageEntry entry;

    public static class ComplexMessageEntry {
        public String key;
        public String value;
        public int count;
    }

    /** What the fan club message asks for (FansClubMessagePresenter): 1 an alert, 2 the club, 4 a guide tip. */
    public int actionType;

    public ComplexMessage() {
        this.type = MessageType.FANS_CLUB;
    }
}
