/*
 * Pairs an int type with text, which is empty unless the two-argument constructor supplies it.
 */
package com.bytedance.android.livesdkapi.request;

public class TextParams {
    public String text = "";
    public int type;

    public TextParams(int type) {
        this.type = type;
    }

    public TextParams(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
