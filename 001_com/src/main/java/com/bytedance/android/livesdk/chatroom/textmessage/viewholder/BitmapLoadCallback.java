/*
 * Receives a loaded bitmap for one image slot of a message and hands it, together with the message
 * and slot captured at construction, to the holder's applyBitmap. Two Robust patch checks run
 * first, one keyed to this callback and one to the holder's redirect, and either can take over the
 * call.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapLoadCallback implements BaseTextMessage2.BitmapCallback {


    private final TextMessageViewHolder holder;
    private final BaseTextMessage2 message;
    private final SpannableHolder.ImageSlot slot;
    public static ChangeQuickRedirect redirect;

    /**
     * Package-private, so only classes in this package can create it.
     */
    BitmapLoadCallback(TextMessageViewHolder holder, BaseTextMessage2 message, SpannableHolder.ImageSlot slot) {
        this.holder = holder;
        this.message = message;
        this.slot = slot;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[] { bitmap }, this, redirect, false, 21028).isSupported) {
            return;
        }
        TextMessageViewHolder holder = this.holder;
        BaseTextMessage2 message = this.message;
        // A second patch hook, keyed to the holder's redirect, can take over the delivery on the
        // holder's behalf.
        if (PatchProxy.proxy(new Object[] { message, bitmap }, holder, TextMessageViewHolder.patchRedirect, false, 21042).isSupported) {
            return;
        }
        holder.applyBitmap(bitmap, message, slot);
    }
}
