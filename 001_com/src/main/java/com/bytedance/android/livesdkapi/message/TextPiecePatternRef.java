/*
 * A pattern-reference piece of a text: the pattern's id and name.
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class TextPiecePatternRef {
    @SerializedName("pattern_id")
    public String patternId;
    @SerializedName("pattern_name")
    public String patternName;
}
