/*
 * Callback for emoji picks: onSelect gets the chosen CardItem, and clear takes no item.
 */
package com.bytedance.android.live.emoji.callback;

import com.bytedance.android.live.base.model.emoji.CardItem;

public interface EmojiSelectionListener {
    void onSelect(CardItem cardItem);

    void clear();
}
