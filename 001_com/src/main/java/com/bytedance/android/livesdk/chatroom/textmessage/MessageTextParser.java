package com.bytedance.android.livesdk.chatroom.textmessage;

/** A server text as shown, under the name the random match's view uses ({@link TextMessageUtils2#formatTextMessage}). */
public final class MessageTextParser {
    private MessageTextParser() {
    }

    public static CharSequence parse(String text, String fallback) {
        return TextMessageUtils2.formatTextMessage(text, fallback);
    }
}
