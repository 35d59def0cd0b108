/*
 * Receives the CardItem of a tapped slot; EmojiClickHandler calls it through the view holder.
 */
package com.bytedance.android.live.emoji.listener;

import com.bytedance.android.live.base.model.emoji.CardItem;

public interface EmojiClickListener {
    void onEmojiClick(CardItem cardItem);
}
