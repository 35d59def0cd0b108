/*
 * Special CardItem for the delete key, typed DeleteEmoji and set to a fixed drawable resource id.
 */
package com.bytedance.android.live.emoji.special;

import com.bytedance.android.live.base.model.emoji.CardItem;

public final class DeleteEmoji extends CardItem {
    public DeleteEmoji() {
        this.type = CardItem.EmojiType.DeleteEmoji;
        this.resId = 2130844506;
    }
}
