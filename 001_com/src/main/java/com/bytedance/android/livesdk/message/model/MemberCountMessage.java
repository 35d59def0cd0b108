package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class MemberCountMessage extends BaseMessage {
    public int count;
    public long id;
    public long timestamp;
    public MemberCountMessage.UserWrapper user;
    public MemberCountMessage.MemberInfo member;
    public MemberCountMessage.UserInfoWrapper userInfo;

    public static class MemberInfo {
        public long id;
        public long timestamp;
        public User user;
        public User operator;
    }

    public static class UserInfoWrapper {
        public User user;
    }

    public static class UserWrapper {
        public User user;
    }

    /** Called by the decoder once every field is read; no file derives anything from them. */
    public void finish() {
    }
}
