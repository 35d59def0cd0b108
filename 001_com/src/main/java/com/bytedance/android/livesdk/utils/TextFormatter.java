package com.bytedance.android.livesdk.utils;

import com.bytedance.android.live.core.utils.TextFormatUtils;

/** Formats text the way the live SDK's views show it (see {@link TextFormatUtils#format}). */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String format, Object... args) {
        return TextFormatUtils.format(format, args);
    }
}
