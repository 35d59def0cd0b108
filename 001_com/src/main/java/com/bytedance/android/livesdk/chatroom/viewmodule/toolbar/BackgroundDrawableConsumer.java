/*
 * Adapts a View into an RxJava Consumer that sets each emitted value as the view's background
 * Drawable. One use is subscribing it to the icon Maybe of a ToolbarButtonResources.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class BackgroundDrawableConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // PatchProxy lets a Robust hot patch replace this body. When isSupported is true the patch
        // has already run, so the method returns.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25199).isSupported) {
            return;
        }
        // The cast throws ClassCastException for anything but a Drawable. A null value is passed
        // straight on to the view.
        this.view.setBackgroundDrawable((Drawable) obj);
    }

    private BackgroundDrawableConsumer(View view) {
        this.view = view;
    }

    /**
     * The constructor is private, so this factory is the only way to get one. A patch may return
     * another Consumer in its place.
     */
    static Consumer forView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 25200);
        if (result.isSupported) {
            return (Consumer) result.result;
        }
        return new BackgroundDrawableConsumer(view);
    }
}
