/*
 * RxJava Consumer that binds an InRoomPKAnimationView to a fixed image Uri at construction. On
 * each emission it calls showAnimationImage with that Uri and the emitted value, so every emission
 * reuses the same image.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKAnimationImageConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InRoomPKAnimationView animationView;
    private final Uri imageUri;

    PKAnimationImageConsumer(InRoomPKAnimationView inRoomPKAnimationView, Uri imageUri) {
        this.animationView = inRoomPKAnimationView;
        this.imageUri = imageUri;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 12689).isSupported) {
            return;
        }
        // The emission must be a Long (or null) for the cast to succeed; the Uri is the one
        // captured by the constructor.
        this.animationView.showAnimationImage(this.imageUri, (Long) obj);
    }
}
