/*
 * Carries no fields; the constructor only switches emojiType from the NormalEmoji default to
 * DummyEmoji.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

/**
 * 该类是用来表示虚拟表情用的
 */
public final class DummyEmojiModel extends EmojiBase {
    public DummyEmojiModel() {
        this.emojiType = EmojiType.DummyEmoji;
    }
}
