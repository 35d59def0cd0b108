/*
 * A heart piece of a text, holding only its text string.
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class TextPieceHeart {
    @SerializedName("text")
    public String text;
}
