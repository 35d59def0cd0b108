/*
 * Copies text to the system clipboard. When the class loads, it picks either the ClipData-based
 * ClipboardManager for Honeycomb and later, which keeps the label, or the older text-only
 * android.text.ClipboardManager. Each implementation gets the clipboard service through its own
 * helper, which also reports lookups made off the main thread. The public setText does nothing if
 * any argument is null and swallows any Throwable thrown during the copy.
 */
package com.bytedance.common.utility.android;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

public class ClipboardCompat {
    /**
     * Assigned once in the static initializer and never reassigned, so every call uses the
     * implementation chosen for the running SDK level.
     */
    private static ClipboardImpl IMPL;

    interface ClipboardImpl {
        void setText(Context context, CharSequence label, CharSequence text);
    }

    /**
     * Used only below Honeycomb; it casts the service to the older android.text.ClipboardManager.
     */
    static class BaseClipboardImpl implements ClipboardImpl {
        BaseClipboardImpl() {
        }

        /**
         * The label argument is ignored here because the text-only clipboard has no place for it.
         */
        @Override
        public void setText(Context context, CharSequence label, CharSequence text) {
            ((ClipboardManager) ClipboardCompat$BaseClipboardImpl$_lancet.com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(context, "clipboard")).setText(text);
        }
    }

    static class HoneycombClipboardImpl implements ClipboardImpl {
        HoneycombClipboardImpl() {
        }

        /**
         * Wraps label and text in a plain-text ClipData and sets it as the primary clip, replacing
         * the current clipboard contents.
         */
        @Override
        public void setText(Context context, CharSequence label, CharSequence text) {
            ((android.content.ClipboardManager) ClipboardCompat$HoneycombClipboardImpl$_lancet.com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(context, "clipboard")).setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new HoneycombClipboardImpl();
        } else {
            IMPL = new BaseClipboardImpl();
        }
    }

    public static void setText(Context context, CharSequence label, CharSequence text) {
        // A null context, label or text returns silently, since each implementation needs all
        // three.
        if (context != null && label != null && text != null) {
            try {
                // Any failure, such as a failed cast or a clipboard error, is swallowed, so
                // callers get no sign that the copy did not happen.
                IMPL.setText(context, label, text);
            } catch (Throwable ignored) {
            }
        }
    }
}
