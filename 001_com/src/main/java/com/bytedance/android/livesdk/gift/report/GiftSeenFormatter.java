package com.bytedance.android.livesdk.gift.report;

import java.util.Map;

/** The "gift_seen" log value: each seen gift's id and its one-based rank, "id:rank" joined by commas. */
public final class GiftSeenFormatter {
    private GiftSeenFormatter() {
    }

    public static String format(Map<?, Integer> seen) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<?, Integer> entry : seen.entrySet()) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return out.toString();
    }
}
