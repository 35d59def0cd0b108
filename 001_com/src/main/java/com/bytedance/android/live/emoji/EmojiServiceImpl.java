package com.bytedance.android.live.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.emoji.model.EmojiItem;
import com.bytedance.android.live.emoji.source.DefaultEmojiSource;
import com.bytedance.android.live.emoji.text.DefaultEmojiTextParser;
import com.bytedance.android.live.emoji.text.EmojiTextParser;

/**
 * The emoji service: the chat and barrage texts' emoji codes shown as the images of the emojis
 * that the host lists (DefaultEmojiSource, the host's HostResourceProvider).
 */
public class EmojiServiceImpl implements EmojiService {
    private final EmojiTextParser parser = new DefaultEmojiTextParser(new DefaultEmojiSource());

    @Override
    public Spannable parseEmoji(Spannable text, int size) {
        return parser.applyEmojiSize(text, size);
    }

    @Override
    public SpannableString parseEmojiWithFontSize(Context context, CharSequence text, float textSize, boolean flag) {
        return parser.toEmojiSpannable(text, textSize, flag);
    }

    /** A code that the cut would split is left out whole. */
    @Override
    public String getStringForMaxLength(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        int cut = maxLength;
        for (EmojiItem item : parser.parseEmojis(text)) {
            if (item.start < cut && cut < item.end) {
                cut = item.start;
            }
        }
        return text.substring(0, cut);
    }
}
