/*
 * Adapts a host image-loader result to BaseTextMessage2.BitmapCallback: the loaded bitmap is
 * copied into a mutable ARGB_8888 bitmap and only that copy is handed on.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Bitmap;

import com.bytedance.android.livehostapi.foundation.HostImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapCopyCallback implements HostImageLoader.ImageCallback {
    public static ChangeQuickRedirect patchRedirect;
    final BaseTextMessage2.BitmapCallback callback;
    final BaseTextMessage2 owner;

    public BitmapCopyCallback(BaseTextMessage2 owner, BaseTextMessage2.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(Bitmap bmp) {
        if (!PatchProxy.proxy(new Object[]{bmp}, this, patchRedirect, false, 20747).isSupported) {
            // With mutable true the receiver may draw on or change the copy without touching the
            // loader's bitmap; the copy is made even when callback is null.
            Bitmap newBmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            if (this.callback != null) {
                this.callback.onBitmapReady(newBmp);
            }

        }
    }

    @Override
    public final void onFailed(HostImageLoader.onLoadFailed onLoadFailed) {
    }
}
