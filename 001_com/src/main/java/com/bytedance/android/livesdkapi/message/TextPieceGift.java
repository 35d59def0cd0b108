/*
 * A gift piece of a text: the gift's id and its pattern pair.
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class TextPieceGift {
    @SerializedName("gift_id")
    public long giftId;
    @SerializedName("pattern")
    public PatternRef pattern;
}
