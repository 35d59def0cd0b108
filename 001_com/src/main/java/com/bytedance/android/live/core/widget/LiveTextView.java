/*
 * Text view base that, at construction, looks up a typeface for the XML android:textStyle through
 * a static TypefaceManager and applies it when the static enableHostTypeface switch is on. Both
 * statics are shared by LiveTextView and its subclasses, such as CustomFontTextView and
 * FitTextView. They are read only while a view is built, so changing them later leaves existing
 * views alone.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.android.live.core.utils.TypefaceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * LiveTextView applies the host typeface from the font manager when enabled
 */
public class LiveTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected static boolean enableHostTypeface;
    /**
     * Also read by CustomFontTextView when it attaches, to subscribe to typeface updates.
     */
    protected static TypefaceManager fontManager;

    public static void setEnableHostTypeface(boolean enable) {
        LiveTextView.enableHostTypeface = enable;
    }

    public static void setFontManager(TypefaceManager fontManager) {
        LiveTextView.fontManager = fontManager;
    }

    public LiveTextView(Context context) {
        this(context, null);
    }

    public LiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public LiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(attrs);
    }

    private void applyTypeface(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 8530).isSupported) {
            return;
        }
        if (!enableHostTypeface) {
            return;
        }
        // Views created in code with the one-argument constructor pass null attrs and so never get
        // the host typeface here.
        if (attrs == null) {
            return;
        }
        int typefaceValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        if (fontManager != null) {
            Typeface typeface = fontManager.getTypeface(typefaceValue);
            // A null result from the manager keeps the default typeface.
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
