package com.bytedance.android.live.core.utils;

import android.graphics.Typeface;

import io.reactivex.Observable;

/**
 * The fonts the live SDK's text views use, when the host hands one in (LiveTextView and
 * LiveEditText.setFontManager); without it they keep the system font.
 */
public interface TypefaceManager {
    /** The font for a text view's typeface attribute value. */
    Typeface getTypeface(int typefaceValue);

    /** The live SDK's own font. */
    Typeface getTypeface();

    /** The own font, once it is loaded. */
    Observable<Typeface> typefaceObservable();
}
