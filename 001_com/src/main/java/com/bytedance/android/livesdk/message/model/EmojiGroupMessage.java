/*
 * An empty outer holder for two nested types: a list of emoji items, each an image with its key.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;

public class EmojiGroupMessage {

    public static class EmojiGroupList {
        public List<EmojiGroupMessage.EmojiItem> emojiItems;
    }

    public static class EmojiItem {
        public ImageModel image;
        public String emojiKey;
    }
}
