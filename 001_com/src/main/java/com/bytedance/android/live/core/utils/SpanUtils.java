package com.bytedance.android.live.core.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class SpanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any parse exception falls back to the app color resource.
     */
    public static int parseColorOrDefault(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 8119);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return ResourceUtils.getAppColor(2131626349);
        }
    }

    /**
     * Scales characters start to end to 0.6777 of the surrounding size. Flag 18 is
     * SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge also gets scaled.
     */
    public static SpannableString buildRelativeSizeSpan(String text, float f, int start, int end) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, Float.valueOf(0.6777f), Integer.valueOf(start), Integer.valueOf(end)}, null, changeQuickRedirect2, true, 8116);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString spannableString = new SpannableString(text);
        SpanHelper.setSpan(spannableString, new RelativeSizeSpan(0.6777f), start, end, 18);
        return spannableString;
    }

    /**
     * Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the span's edges is not colored
     * with color.
     */
    public static SpannableString buildForegroundSpan(String text, int start, int end, int color) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(color)}, null, changeQuickRedirect2, true, 8118);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString spannableString = new SpannableString(text);
        SpanHelper.setSpan(spannableString, new ForegroundColorSpan(color), start, end, 33);
        return spannableString;
    }

    /**
     * Colors each pair's [first, second) range with color, parsing the color once per pair. An
     * invalid range or a null list stops at that point and returns the spans applied so far, and
     * an empty list returns plain text.
     */
    public static SpannableString buildHighlightSpans(String text, String color, List<Pair<Integer, Integer>> ranges) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, color, ranges}, null, changeQuickRedirect2, true, 8117);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString spannableString = new SpannableString(text);
        try {
            for (Pair<Integer, Integer> pair : ranges) {
                SpanHelper.setSpan(spannableString, new ForegroundColorSpan(parseColorOrDefault(color)), pair.first.intValue(), pair.second.intValue(), 33);
            }
            return spannableString;
        } catch (Exception unused) {
            return spannableString;
        }
    }
}
