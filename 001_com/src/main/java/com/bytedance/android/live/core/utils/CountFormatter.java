package com.bytedance.android.live.core.utils;

import com.bytedance.android.livesdkapi.config.LiveSdkConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Utility for formatting counts.
 *
 * Formatting strategies:
 * <ul>
 *   <li><b>Wan format</b> — count / 10,000 with a "w" suffix.</li>
 *   <li><b>Chinese unit format</b> — 万 (×10,000) and 亿 (×100,000,000).</li>
 *   <li><b>English unit format</b> — k (×1,000) and m (×1,000,000).</li>
 * </ul>
 */
public final class CountFormatter {
    /**
     * Every method that starts with PatchProxy.proxy returns the patched result when the redirect
     * reports isSupported. Otherwise the body below runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    // ==================== Wan format (w) ====================

    /**
     * Format a count with the "w" suffix.
     *
     * <p>Examples: 999 → "999", 10000 → "1.0w", 108000 → "10.8w"
     */
    public static String format(long count) {
        return formatCount(count);
    }

    public static String formatCount(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7718);
        if (result.isSupported) {
            return (String) result.result;
        }
        return formatWan(count);
    }

    /**
     * Same as {@link #formatCount(long)} but formats the quotient with
     * {@code TextFormatUtils.formatDecimal(Double)}.
     */
    public static String formatCountSimple(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7729);
        if (result.isSupported) {
            return (String) result.result;
        }
        return formatWanSimple(count);
    }

    public static String formatWan(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7727);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Negative counts also take this branch and print as plain digits.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // The multiplication by 1.0 forces floating-point division; long division would turn
        // 108000 / 10000 into 10 instead of 10.8. "%.1f" keeps one decimal, so 19999 (quotient
        // 1.9999) shows as "2.0w".
        return TextFormatUtils.format("%.1f", count * 1.0 / 10000) + "w";
    }

    private static String formatWanSimple(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7715);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Uses the same 10,000 threshold as formatWan; only the rendering of the quotient differs.
        return TextFormatUtils.formatDecimal(count * 1.0 / 10000) + "w";
    }

    // ==================== Chinese unit format (万/亿) ====================

    /**
     * Format a count using Chinese units: 万 (×10,000), 亿 (×100,000,000).
     *
     * <p>Examples: 999 → "999", 10000 → "1.0万", 100000000 → "1.0亿"
     */
    public static String formatChineseUnits(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7722);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The boundaries are 10,000 and 100,000,000, and each lower bound belongs to the larger
        // unit. Counts just below 1亿 stay in 万: 99,999,999 gives a quotient of 9999.9999.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return TextFormatUtils.format("%.1f", count * 1.0 / 10000) + "\u4e07";
        } else {
            return TextFormatUtils.format("%.1f", count * 1.0 / 100000000) + "\u4ebf";
        }
    }

    /**
     * Same as {@link #formatChineseUnits(long)} but uses {@code TextFormatUtils.formatDecimal(Double)}
     * for the decimal part.
     */
    public static String formatChineseUnitsSimple(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7723);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return TextFormatUtils.formatDecimal(count * 1.0 / 10000) + "\u4e07";
        } else {
            return TextFormatUtils.formatDecimal(count * 1.0 / 100000000) + "\u4ebf";
        }
    }

    // ==================== Adaptive format ====================

    /**
     * Adaptive count formatter: uses m/k units when {@code LiveSdkConfig.useEnglishUnits} is set,
     * otherwise the "w" format of {@link #formatWan(long)}.
     *
     * <p>Examples (w): 9500 → "9500", 10000 → "1.0w"
     * <p>Examples (m/k): 9500 → "9.50k", 10000 → "10.00k", 1000000 → "1.00m"
     */
    public static String formatCountAdaptive(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7716);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The flag is read on every call, so a change takes effect on the next call.
        if (LiveSdkConfig.useEnglishUnits) {
            return formatEnglishUnits(count);
        }
        return formatWan(count);
    }

    /**
     * Same as {@link #formatCountAdaptive(long)} but falls back to {@link #formatCountSimple(long)}'s
     * "w" formatting.
     */
    public static String formatCountAdaptiveSimple(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7721);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (LiveSdkConfig.useEnglishUnits) {
            return formatEnglishUnits(count);
        }
        return formatWanSimple(count);
    }

    // ==================== Other formats ====================

    /**
     * Whether the count is >= 1万 (10,000).
     */
    public static boolean isAtLeastTenThousand(long count) {
        // This method has no patch hook. The bound is inclusive: 10000 returns true.
        return count >= 10000L;
    }

    /**
     * Format a count in 万 with no decimal places, rounding.
     * Only applies 万 notation when count >= 1,000万 (10,000,000).
     * Example: 50,000,000 → "5000万" (not "5.0千万"), 9,500,000 → "9500000"
     */
    public static String formatWanRounded(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7728);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 万 is used only from 10,000,000 up, with no decimals. For example, 12,345,678 gives
        // 1234.5678, which shows as "1235万". Smaller counts print every digit.
        if (count >= 10000000) {
            return TextFormatUtils.format("%.0f", count * 1.0 / 10000) + "\u4e07";
        }
        return String.valueOf(count);
    }

    /**
     * Formats the input number as tens-of-thousands (万, × 10,000) / hundreds-of-millions (亿, × 100,000,000)
     * with one decimal (e.g. "1.0万"); values below 10,000 are shown as is.
     */
    public static String formatCompactUnits(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7720);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The 亿 bound must be tested before the 万 bound; swapping them would put every count ≥
        // 10,000 into 万. The ranges match formatChineseUnits.
        if (count >= 100000000) {
            return TextFormatUtils.format("%.1f", count * 1.0 / 100000000) + "\u4ebf";
        } else if (count >= 10000) {
            return TextFormatUtils.format("%.1f", count * 1.0/ 10000) + "\u4e07";
        } else {
            return String.valueOf(count);
        }
    }

    private static String formatEnglishUnits(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, patchRedirect, true, 7724);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Two decimals, and the larger unit is checked first. 1,234,567 gives "1.23m" and 9,500
        // gives "9.50k". Counts below 1,000, including negatives, print as is.
        if (count >= 1_000_000) {
            return TextFormatUtils.format("%.2f", count * 1.0 / 1_000_000) + "m";
        } else if (count >= 1_000) {
            return TextFormatUtils.format("%.2f", count * 1.0 / 1_000) + "k";
        } else {
            return String.valueOf(count);
        }
    }
}
