/*
 * Text span that forces a given Typeface onto the paint both when text is measured and when it is
 * drawn. It keeps any bold or italic the paint already had by faking the style bits the new
 * typeface lacks.
 */
package com.bytedance.android.livesdk.official.red;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Typeface typeface;

    public StyledTypefaceSpan(Typeface typeface) {
        // The family name passed to TypefaceSpan is empty because both update methods are
        // overridden to set the stored typeface directly.
        super("");
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        if (!PatchProxy.proxy(new Object[]{paint, typeface}, null, changeQuickRedirect, true, 36009)
                .isSupported) {
            if (typeface != null && paint != null) {
                Typeface paintTypeface = paint.getTypeface();
                // Emulate the bold/italic bits the paint had that the new typeface lacks
                int style = ~typeface.getStyle() & (paintTypeface != null ? paintTypeface.getStyle() : 0);
                // Example: paint style 3 (bold and italic) with typeface style 1 (bold) gives ~1 &
                // 3 = 2, so only the skew is faked. A null paint typeface counts as style 0, so
                // nothing is faked.
                if ((style & 1) != 0) {
                    paint.setFakeBoldText(true);
                }
                if ((style & 2) != 0) {
                    paint.setTextSkewX(-0.25f);
                }
                paint.setTypeface(typeface);
            }
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 36010)
                .isSupported) {
            applyTypeface(textPaint, this.typeface);
        }
    }

    public final void updateMeasureState(TextPaint textPaint) {
        if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 36011).isSupported) {
            applyTypeface(textPaint, this.typeface);
        }
    }
}
