/*
 * Subscriber for CustomFontTextView's typeface stream that applies each emitted typeface to the
 * view it was built with. It keeps a strong reference to that view until CustomFontTextView
 * disposes the subscription on detach.
 */
package com.bytedance.android.live.core.widget;

import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TypefaceConsumer implements Consumer<Typeface> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CustomFontTextView textView;

    TypefaceConsumer(CustomFontTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void accept(Typeface typeface) {
        if (PatchProxy.proxy(new Object[]{typeface}, this, changeQuickRedirect, false, 8510).isSupported) {
            return;
        }
        textView.setTypeface(typeface);
    }
}
