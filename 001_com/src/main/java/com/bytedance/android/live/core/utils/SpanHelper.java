package com.bytedance.android.live.core.utils;

import android.text.Spannable;

/** Puts a span over a range of a text, with the given Spannable flags. */
public final class SpanHelper {
    private SpanHelper() {
    }

    public static void setSpan(Spannable text, Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
