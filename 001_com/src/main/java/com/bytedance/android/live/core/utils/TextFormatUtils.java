/*
 * Formats numbers for display: formatDecimal truncates to at most one decimal place, and format
 * wraps String.format with a fixed locale and returns an empty string in place of an exception.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Text-related utilities: decimal formatting, String.format wrappers.
 */
public final class TextFormatUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat timeMillisFormat = new SimpleDateFormat("HH:mm:ss SSS");
    private static SimpleDateFormat timeMillisDotFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    public static String formatDecimal(Double num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, null, patchRedirect, true, 7877);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The "#.#" pattern with RoundingMode.DOWN truncates rather than rounds and drops a zero
        // fraction, so 10.89 gives "10.8" and 10.0 gives "10".
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(num);
    }

    public static String format(String format, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, args}, null, patchRedirect, true, 7876);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            // Locale.US keeps "." as the decimal point whatever the device locale, and a bad
            // pattern or argument yields "" instead of throwing.
            return String.format(Locale.US, format, args);
        } catch (Exception e) {
            return "";
        }
    }
}
