package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view with no extra space above and below its text (no font padding). */
public class NoMoreSpaceTextView extends TextView {
    public NoMoreSpaceTextView(Context context) {
        this(context, null);
    }

    public NoMoreSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public NoMoreSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
    }
}
