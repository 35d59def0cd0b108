/*
 * A TypefaceSpan that draws and measures its text with a given Typeface object instead of the
 * family name passed to the superclass. When the paint's current typeface has a bold or italic
 * style that the new face lacks, that style is faked with fake bold and a text skew, so the text
 * keeps its weight and slant.
 */
package com.ss.android.ugc.aweme.views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TypefaceSpanWithStyle extends TypefaceSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Typeface typeface;

    TypefaceSpanWithStyle(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface newFace) {
        if (PatchProxy.proxy(new Object[]{paint, newFace}, null, changeQuickRedirect, true, 201404).isSupported) {
            return;
        }
        int oldStyle;

        Typeface old = paint.getTypeface();
        oldStyle = (old == null) ? 0 : old.getStyle();
        // These are the style bits set in the old style but not in the new one. For example, an
        // old BOLD_ITALIC and a new ITALIC leave only BOLD to fake.
        int fake = oldStyle & ~newFace.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(newFace);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 201405).isSupported) {
            return;
        }
        applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 201406).isSupported) {
            return;
        }
        applyTypeface(paint, typeface);
    }
}
