package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.message.TextMessage;

/**
 * Turns a server display text into what a view shows: its pattern filled from its pieces
 * ({@link TextMessageUtils2#buildHolder}), in white on the room's dark entries.
 */
public final class TextMessageParser {
    private TextMessageParser() {
    }

    /** The text's own pattern, else {@code fallback}, filled from the text's pieces. */
    public static Spannable parse(TextMessage text, String fallback) {
        String pattern = text != null && !TextUtils.isEmpty(text.defaultPattern) ? text.defaultPattern : fallback;
        TextMessageUtils2.TextPieceConfig config = TextMessageUtils2.createConfig();
        config.primaryColor = Color.WHITE;
        config.giftColor = Color.WHITE;
        config.patternColor = Color.WHITE;
        config.userColor = Color.WHITE;
        config.systemColor = Color.WHITE;
        return TextMessageUtils2.buildHolder(pattern, text, config).text;
    }
}
