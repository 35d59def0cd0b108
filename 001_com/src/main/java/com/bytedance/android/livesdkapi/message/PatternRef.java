/*
 * Gson model of two strings, read from JSON keys "first" and "second".
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class PatternRef {
    @SerializedName("first")
    public String first;
    @SerializedName("second")
    public String second;
}
