package com.bytedance.android.livesdkapi.message;

/** A message's display text given as plain content in one format (a text the SDK inserts itself). */
public class DisplayText extends TextMessage {
    public String content;
    public DisplayTextFormat format;
}
