/*
 * Base for emoji entries, holding only the emojiType marker, which defaults to NormalEmoji and is
 * overridden by subclass constructors such as DummyEmojiModel's.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EmojiBase {
    public enum EmojiType {
        DummyEmoji, NormalEmoji;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public EmojiType emojiType = EmojiType.NormalEmoji;
}
