/*
 * Contract for anything that supplies the list of emoji CardItems, such as DefaultEmojiSource.
 */
package com.bytedance.android.live.emoji.source;

import com.bytedance.android.live.base.model.emoji.CardItem;

import java.util.List;

public interface EmojiSource {
    List<CardItem> getEmojis();
}
