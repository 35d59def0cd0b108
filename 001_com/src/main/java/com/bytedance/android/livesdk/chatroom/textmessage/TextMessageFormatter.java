package com.bytedance.android.livesdk.chatroom.textmessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills a pattern's "{n}" (or "{n:kind}") marks with the given values; a mark with no value is
 * dropped. A null pattern gives "".
 */
public final class TextMessageFormatter {
    private static final Pattern MARK = Pattern.compile("\\{(\\d+)(?::[^}]*)?\\}");

    private TextMessageFormatter() {
    }

    public static CharSequence format(String pattern, String... values) {
        if (pattern == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        Matcher matcher = MARK.matcher(pattern);
        int last = 0;
        while (matcher.find()) {
            out.append(pattern, last, matcher.start());
            int index = Integer.parseInt(matcher.group(1));
            if (values != null && index < values.length && values[index] != null) {
                out.append(values[index]);
            }
            last = matcher.end();
        }
        return out.append(pattern.substring(last));
    }
}
