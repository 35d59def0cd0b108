package com.bytedance.android.live.emoji.text;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.emoji.model.EmojiItem;
import com.bytedance.android.live.emoji.source.EmojiSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the emoji codes of a text (each emoji's description, as its source lists them) and shows
 * them as their images. A code that no emoji of the source has stays text; where two codes start at
 * one place, the longer one wins.
 */
public final class DefaultEmojiTextParser implements EmojiTextParser {
    private final EmojiSource source;

    public DefaultEmojiTextParser(EmojiSource source) {
        this.source = source;
    }

    /** Puts an image of size pixels on each code that has none yet, in place. */
    @Override
    public Spannable applyEmojiSize(Spannable spannable, int size) {
        if (spannable == null) {
            return null;
        }
        for (EmojiItem item : parseEmojis(spannable)) {
            if (spannable.getSpans(item.start, item.end, ImageSpan.class).length > 0) {
                continue;
            }
            item.drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(item.drawable), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A copy of the text with its codes as images as high as the font (textSize in pixels). The
     * flag is not read: its one caller passes false, and no file tells what it would change.
     */
    @Override
    public SpannableString toEmojiSpannable(CharSequence text, float textSize, boolean flag) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        applyEmojiSize(spannable, (int) textSize);
        return spannable;
    }

    /** Each code in the text with a drawable of its own, in the order they stand. */
    @Override
    public List<EmojiItem> parseEmojis(CharSequence text) {
        List<EmojiItem> found = new ArrayList<>();
        List<CardItem> emojis = source.getEmojis();
        if (TextUtils.isEmpty(text) || emojis == null) {
            return found;
        }
        String string = text.toString();
        int index = 0;
        while (index < string.length()) {
            CardItem match = null;
            for (CardItem emoji : emojis) {
                if (emoji != null && emoji.type == CardItem.EmojiType.Emoji && !TextUtils.isEmpty(emoji.description)
                        && string.startsWith(emoji.description, index)
                        && (match == null || emoji.description.length() > match.description.length())) {
                    match = emoji;
                }
            }
            Drawable drawable = match == null ? null : drawableOf(match);
            if (drawable == null) {
                index++;
                continue;
            }
            found.add(new EmojiItem(drawable, index, index + match.description.length()));
            index += match.description.length();
        }
        return found;
    }

    // A drawable of the emoji's own, so that each image keeps its own size: its resource, its
    // drawable or its local file, as the panel shows it.
    private static Drawable drawableOf(CardItem emoji) {
        Drawable drawable = null;
        if (emoji.resId != 0) {
            drawable = ResourceUtils.getAppContext().getResources().getDrawable(emoji.resId, null);
        } else if (emoji.drawable != null) {
            Drawable.ConstantState state = emoji.drawable.getConstantState();
            drawable = state != null ? state.newDrawable().mutate() : emoji.drawable;
        } else if (!TextUtils.isEmpty(emoji.filePath)) {
            drawable = Drawable.createFromPath(emoji.filePath);
        }
        return drawable;
    }
}
