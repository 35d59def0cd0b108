/*
 * Builds a TextView on the application context from text, a color string, a size in sp and a
 * numeric font weight.
 */
package com.bytedance.android.livesdk.utils;

import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextViewFactory {
    public static ChangeQuickRedirect redirect;

    public static TextView createTextView(String text, String color, int fontSize, int fontWeight) {
        Object[] objArr = new Object[]{text, color, Integer.valueOf(fontSize), Integer.valueOf(fontWeight)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 38820);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        // A zero or negative size falls back to 13 sp. Unit 1 below is TypedValue.COMPLEX_UNIT_SP.
        if (fontSize <= 0) {
            fontSize = 13;
        }
        TextView textView = new TextView(ResourceUtils.getAppContext());
        textView.setText(text);
        // -1 is the default color passed, which as an ARGB int is opaque white.
        textView.setTextColor(ResourceUtils.parseColorOrDefault(color, -1));
        textView.setTextSize(1, (float) fontSize);
        // Weights of 700 and above map to Typeface.BOLD (1). Anything lower, such as 400 or 600,
        // maps to normal (0).
        if (fontWeight >= 700) {
            textView.setTypeface(null, 1);
        } else {
            textView.setTypeface(null, 0);
        }
        return textView;
    }
}
