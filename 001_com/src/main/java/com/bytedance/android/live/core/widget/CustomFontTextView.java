/*
 * Text view that follows a typeface stream from the shared fontManager while it is attached to a
 * window. Attaching subscribes with a TypefaceConsumer that sets each emitted typeface, and
 * detaching disposes that subscription. Stream errors go to LogErrorConsumer, and a throw during
 * subscribe is logged here instead of escaping.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class CustomFontTextView extends LiveTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Disposable fontSubscription;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8512).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        bindFont();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8515).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Disposing on detach stops typeface updates and releases the stream's hold on this view;
        // a later attach subscribes again through bindFont.
        if (this.fontSubscription != null) this.fontSubscription.dispose();
    }

    private void bindFont() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8514).isSupported) {
            return;
        }
        // With no fontManager set through LiveTextView.setFontManager, the view keeps its current
        // typeface and no subscription is made.
        if (fontManager == null) return;
        try {
            this.fontSubscription = fontManager.typefaceObservable()
                    .subscribe(
                            new TypefaceConsumer(this),
                            LogErrorConsumer.instance
                    );
        } catch (Throwable e) {
            LiveLogger.error("font_text_view", e);
        }
    }
}
