package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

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
}
