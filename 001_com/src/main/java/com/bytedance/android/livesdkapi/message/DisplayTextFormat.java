package com.bytedance.android.livesdkapi.message;

/** The format of a DisplayText: its colour ("#RRGGBB"). */
public class DisplayTextFormat {
    public String color;
}
