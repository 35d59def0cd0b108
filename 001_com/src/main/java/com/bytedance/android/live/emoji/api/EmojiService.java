package com.bytedance.android.live.emoji.api;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/** Turns the emoji codes in a text into emoji images. */
public interface EmojiService {
    /** The text with its emoji codes shown as images of size pixels. */
    Spannable parseEmoji(Spannable text, int size);

    /** The text with its emoji codes shown as images sized to the font (textSize in pixels). */
    SpannableString parseEmojiWithFontSize(Context context, CharSequence text, float textSize, boolean flag);

    /** At most the first maxLength characters of the text, with no emoji code cut apart. */
    String getStringForMaxLength(String text, int maxLength);
}
