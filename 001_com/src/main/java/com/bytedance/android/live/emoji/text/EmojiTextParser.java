/*
 * Contract with three emoji text operations: one takes a Spannable and an int size, one turns a
 * CharSequence, float size and flag into a SpannableString, and one returns EmojiItems for a
 * CharSequence.
 */
package com.bytedance.android.live.emoji.text;

import android.text.Spannable;
import android.text.SpannableString;

import com.bytedance.android.live.emoji.model.EmojiItem;

import java.util.List;

public interface EmojiTextParser {
    Spannable applyEmojiSize(Spannable spannable, int size);

    SpannableString toEmojiSpannable(CharSequence text, float textSize, boolean flag);

    List<EmojiItem> parseEmojis(CharSequence text);
}
