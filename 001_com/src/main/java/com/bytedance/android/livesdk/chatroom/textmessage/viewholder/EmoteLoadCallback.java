/*
 * Delivers a loaded emote bitmap for one image slot to the holder's applyBitmap, along with the
 * message and slot fixed at construction. It behaves like BitmapLoadCallback but checks its own
 * patch ids, so each path can be patched separately.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmoteLoadCallback implements BaseTextMessage2.BitmapCallback {

    private final TextMessageViewHolder holder;
    private final BaseTextMessage2 message;
    private final SpannableHolder.ImageSlot slot;
    public static ChangeQuickRedirect redirect;

    EmoteLoadCallback(TextMessageViewHolder holder, BaseTextMessage2 message, SpannableHolder.ImageSlot slot) {
        this.holder = holder;
        this.message = message;
        this.slot = slot;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[] { bitmap }, this, redirect, false, 21029).isSupported) {
            return;
        }
        TextMessageViewHolder holder = this.holder;
        BaseTextMessage2 message = this.message;
        // Holder-side patch hook; when it is supported, applyBitmap is not reached.
        if (PatchProxy.proxy(new Object[] { message, bitmap }, holder, TextMessageViewHolder.patchRedirect, false, 21056).isSupported) {
            return;
        }
        holder.applyBitmap(bitmap, message, slot);
    }
}
