/*
 * Plain holder that pairs a sticker model with a list position and has no behaviour.
 */
package com.bytedance.android.live.effect.beauty;

import com.bytedance.android.live.effect.model.StickerModel;

public class BeautyItem {
    public int position;

    public StickerModel data;
}
