/*
 * Placeholder CardItem typed DummyEmoji, which the adapter binds as an invisible, unclickable
 * slot.
 */
package com.bytedance.android.live.emoji.special;

import com.bytedance.android.live.base.model.emoji.CardItem;

public final class DummyEmoji extends CardItem {
    public DummyEmoji() {
        this.type = CardItem.EmojiType.DummyEmoji;
    }
}
