package com.bytedance.android.live.base.model.emoji;

import android.graphics.drawable.Drawable;

/**
 * One cell of the emoji panel, as the host's HostResourceProvider lists them: an emoji with its
 * image (a resource id, a drawable or a local file) and its description, the code that stands for
 * it in a message's text (e.g. "[smile]"); or the panel's delete key or an empty filler.
 */
public class CardItem {
    public EmojiType type = EmojiType.Emoji;
    public int resId;
    public Drawable drawable;
    public String filePath;
    public String description;

    public enum EmojiType {
        Emoji,
        DeleteEmoji,
        DummyEmoji
    }
}
