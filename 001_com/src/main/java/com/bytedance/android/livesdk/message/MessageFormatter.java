package com.bytedance.android.livesdk.message;

import com.bytedance.android.live.base.model.user.User;

/**
 * How a user is named in room messages.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The user's nickname, or "" when there is no user or no nickname. */
    public static String getNickName(User user) {
        if (user == null || user.getNickName() == null) {
            return "";
        }
        return user.getNickName();
    }

    /** The mention put in the comment input to answer the user: "@nickname ". */
    public static String formatUserName(User user) {
        return "@" + getNickName(user) + " ";
    }
}
