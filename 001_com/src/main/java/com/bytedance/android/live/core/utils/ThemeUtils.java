package com.bytedance.android.live.core.utils;

import java.util.HashMap;

/** The live SDK's colours, for the host's pages that the SDK opens (the face certification). */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colours by role: the main colour, the page's background and its text. */
    public static HashMap<String, Integer> getCurrentTheme() {
        HashMap<String, Integer> theme = new HashMap<>();
        theme.put("main_color", 0xFFFE2C55);
        theme.put("background_color", 0xFFFFFFFF);
        theme.put("text_color", 0xFF161823);
        return theme;
    }
}
