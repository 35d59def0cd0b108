package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

/**
 * One piece of a TextMessage: its kind (TextPieceType), its format, and the value of that kind
 * (a string, a user, a gift, a heart, a pattern reference or an image).
 */
public class UserMessage {
    @SerializedName("type")
    public int type;
    @SerializedName("format")
    public TextFormat format;
    @SerializedName("string_value")
    public String stringValue;
    @SerializedName("user_value")
    public TextPieceUser userValue;
    @SerializedName("gift_value")
    public TextPieceGift giftValue;
    @SerializedName("heart_value")
    public TextPieceHeart heartValue;
    @SerializedName("pattern_ref_value")
    public TextPiecePatternRef patternRefValue;
    @SerializedName("image_value")
    public TextPieceImage imageValue;
}
