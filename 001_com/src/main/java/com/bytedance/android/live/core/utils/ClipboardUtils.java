/*
 * Copies text as a plain-text clip with no label, replacing the primary clip. If the clipboard
 * service is unavailable, the text is silently dropped.
 */
package com.bytedance.android.live.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard, through the host's application context. */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) ResourceUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
