/*
 * Bridges an RxJava bitmap stream to LiveToolbarMoreDialog. Each emitted Bitmap is handed to the
 * dialog's setBackgroundBitmap together with the view fixed at construction.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BitmapBackgroundConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View backgroundView;
    private final LiveToolbarMoreDialog dialog;

    BitmapBackgroundConsumer(LiveToolbarMoreDialog liveToolbarMoreDialog, View view) {
        this.dialog = liveToolbarMoreDialog;
        this.backgroundView = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25201).isSupported) {
            return;
        }
        // The dialog decides how the bitmap is applied. This class only pairs it with
        // backgroundView, and any non-Bitmap value fails the cast.
        this.dialog.setBackgroundBitmap(this.backgroundView, (Bitmap) obj);
    }
}
