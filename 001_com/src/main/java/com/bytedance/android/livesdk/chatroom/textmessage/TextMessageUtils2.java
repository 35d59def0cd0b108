package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.android.livesdkapi.message.TextPieceType;
import com.bytedance.android.livesdkapi.message.UserMessage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a message's server display text: a pattern such as "{0:user} joined" whose "{n}" or
 * "{n:kind}" marks are filled from the text's pieces.
 */
public final class TextMessageUtils2 {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)(?::[^}]*)?\\}");

    private TextMessageUtils2() {
    }

    /** The colours a display text is drawn in. */
    public static final class TextPieceConfig {
        /** The pattern's own words. */
        public int primaryColor;
        public int giftColor;
        /** String and pattern pieces. */
        public int patternColor;
        public int userColor;
        public int systemColor;
        /** Draws the whole text bold. */
        public boolean highlighted;
        public long currentUserId;
    }

    /** A server text as shown: the text itself, or {@code fallback} where the server gave none. */
    public static CharSequence formatTextMessage(String text, String fallback) {
        return android.text.TextUtils.isEmpty(text) ? fallback : text;
    }

    public static TextPieceConfig createConfig() {
        return new TextPieceConfig();
    }

    /** The text's default pattern filled from its pieces. */
    public static SpannableHolder render(TextMessage text, TextPieceConfig config) {
        return buildHolder(text == null ? null : text.defaultPattern, text, config);
    }

    /**
     * Fills the pattern from the text's pieces. A mark whose piece is missing is dropped; an image
     * piece becomes one space that its image replaces once loaded (a slot of the holder).
     */
    public static SpannableHolder buildHolder(String pattern, TextMessage text, TextPieceConfig config) {
        SpannableHolder holder = new SpannableHolder();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<UserMessage> pieces = text == null ? null : text.pieces;
        Matcher matcher = PLACEHOLDER.matcher(pattern == null ? "" : pattern);
        int last = 0;
        while (matcher.find()) {
            append(builder, pattern.substring(last, matcher.start()), config.primaryColor);
            int index = Integer.parseInt(matcher.group(1));
            if (pieces != null && index < pieces.size() && pieces.get(index) != null) {
                appendPiece(builder, holder, pieces.get(index), config);
            }
            last = matcher.end();
        }
        if (pattern != null) {
            append(builder, pattern.substring(last), config.primaryColor);
        }
        if (config.highlighted && builder.length() > 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.text = builder;
        return holder;
    }

    private static void appendPiece(SpannableStringBuilder builder, SpannableHolder holder, UserMessage piece, TextPieceConfig config) {
        if (piece.type == TextPieceType.USER.getPieceType()) {
            if (piece.userValue != null) {
                append(builder, MessageFormatter.getNickName(piece.userValue.user) + (piece.userValue.withColon ? "：" : ""), config.userColor);
            }
        } else if (piece.type == TextPieceType.GIFT.getPieceType()) {
            if (piece.giftValue != null && piece.giftValue.pattern != null) {
                append(builder, piece.giftValue.pattern.second, config.giftColor);
            }
        } else if (piece.type == TextPieceType.HEART.getPieceType()) {
            if (piece.heartValue != null) {
                append(builder, piece.heartValue.text, config.patternColor);
            }
        } else if (piece.type == TextPieceType.PATTERN_REF.getPieceType()) {
            if (piece.patternRefValue != null) {
                append(builder, piece.patternRefValue.patternName, config.patternColor);
            }
        } else if (piece.type == TextPieceType.IMAGE.getPieceType()) {
            if (piece.imageValue != null && piece.imageValue.image != null) {
                holder.imageSlots.add(new SpannableHolder.ImageSlot(builder.length(), piece.imageValue.image));
                builder.append(' ');
            }
        } else {
            append(builder, piece.stringValue, config.patternColor);
        }
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        if (part == null || part.isEmpty()) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws the bitmap, at the given size, over the characters from start to end of the text, and
     * answers the span (null when the range lies outside the text).
     */
    public static ImageSpan replaceWithImageSpan(Spannable text, Bitmap bitmap, int start, int end, int width, int height) {
        if (text == null || bitmap == null || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getAppResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        ImageSpan span = new ImageSpan(drawable);
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Draws the bitmap, at its own size, over the characters from start to end of the text. */
    public static ImageSpan setImageSpan(Spannable text, Bitmap bitmap, int start, int end) {
        return bitmap == null ? null : replaceWithImageSpan(text, bitmap, start, end, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Draws a gift's picture, at its own size, into the slot a gift text leaves for it: its last
     * character when that is a space (a text without one keeps no picture).
     */
    public static ImageSpan applyGiftImage(Spannable text, Bitmap bitmap) {
        if (text == null || bitmap == null || text.length() == 0 || text.charAt(text.length() - 1) != ' ') {
            return null;
        }
        return replaceWithImageSpan(text, bitmap, text.length() - 1, text.length(), bitmap.getWidth(), bitmap.getHeight());
    }
}
