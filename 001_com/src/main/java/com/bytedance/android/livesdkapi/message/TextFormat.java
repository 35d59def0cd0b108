/*
 * Gson model of a text's format: the text, and its colour, size, bold, italic and underline
 * settings, each under its own JSON key.
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class TextFormat {
    @SerializedName("text")
    public String text;
    @SerializedName("color")
    public boolean color;
    @SerializedName("size")
    public int size;
    @SerializedName("bold")
    public int bold;
    @SerializedName("italic")
    public boolean italic;
    @SerializedName("underline")
    public boolean underline;
}
