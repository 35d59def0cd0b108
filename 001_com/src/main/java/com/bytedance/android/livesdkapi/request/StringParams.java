/*
 * Holds one text string, stored as given, including null.
 */
package com.bytedance.android.livesdkapi.request;

public class StringParams {
    public String text;

    public StringParams(String text) {
        this.text = text;
    }
}
