package com.bytedance.android.livesdk.chatroom.event;

/**
 * Asks the room to open the comment input: its kind (1: reply to a user) with the text to start
 * from (the "@name" of the user), and who the reply goes to.
 */
public class CommentInputEvent {
    public final int type;
    public final String text;
    public Extra extra;

    public CommentInputEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /** The reply's hint, whether the user is the viewer, the user's id and where the reply started. */
    public static class Extra {
        public final String hint;
        public final boolean self;
        public final long userId;
        public final int source;

        public Extra(String hint, boolean self, long userId, int source) {
            this.hint = hint;
            this.self = self;
            this.userId = userId;
            this.source = source;
        }
    }
}
