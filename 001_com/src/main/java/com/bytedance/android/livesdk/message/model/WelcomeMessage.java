package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A member's welcome in the room: who entered and, for a paying member, the member's number and
 * text. No file gives its fields' tags past the common header, so a decoded one holds the header
 * only; the chat item (WelcomeTextMessage) shows one that carries its user and member info.
 */
public class WelcomeMessage extends BaseMessage {
    public static ChangeQuickRedirect patchRedirect;

    public User user;
    public MemberInfo memberInfo;

    /** The member's number and the text shown to that member alone. */
    public static class MemberInfo {
        public long id;
        public String text;
    }
}
