/*
 * A plain holder of one string and two API text messages.
 */
package com.bytedance.android.livesdk.message.model;

public class TextEntry {
    public String stringValue;
    public com.bytedance.android.livesdkapi.message.TextMessage firstText;
    public com.bytedance.android.livesdkapi.message.TextMessage secondText;
}
