/*
 * Edit text that swaps in a host typeface when the static enableHostTypeface switch is on and a
 * TypefaceManager has been set. The typeface is looked up from the android:textStyle value in the
 * XML attributes. Both settings are static, shared by all instances and read only at construction,
 * so they must be set before the views are inflated.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.android.live.core.utils.TypefaceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * LiveEditText applies the host typeface from the font manager when enabled
 */
public class LiveEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Separate from LiveTextView's switch of the same name; each class has to be enabled on its
     * own.
     */
    protected static boolean enableHostTypeface;
    protected static TypefaceManager fontManager;

    public static void setEnableHostTypeface(boolean enable) {
        LiveEditText.enableHostTypeface = enable;
    }

    public static void setFontManager(com.bytedance.android.live.core.utils.TypefaceManager fontManager) {
        LiveEditText.fontManager = fontManager;
    }

    public LiveEditText(Context context) {
        this(context, null);
    }

    public LiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 8526).isSupported) {
            return;
        }
        if (!enableHostTypeface) {
            return;
        }
        if (attrs == null) {
            return;
        }
        // Reads textStyle from the android namespace, defaulting to Typeface.NORMAL when the
        // attribute is absent; the int is passed to getTypeface unchanged.
        int typefaceValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        if (fontManager != null) {
            Typeface typeface = fontManager.getTypeface(typefaceValue);
            // A null typeface leaves the style set up by the superclass in place.
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }

    public LiveEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
