/*
 * Turns a loaded bitmap into an inline image span wherever an icon's stub text appears in the
 * holder's text. The holder's fullText is always updated. If the holder has a displayText, that is
 * updated too and shown; otherwise fullText is shown. Three patch checks can take over before any
 * text changes.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IconLoadCallback implements BaseTextMessage2.BitmapCallback {


    private final TextMessageViewHolder holder;
    private final ImageModel icon;
    public static ChangeQuickRedirect redirect;

    /**
     * Captures the icon whose stub marks where in the text the image belongs.
     */
    IconLoadCallback(TextMessageViewHolder holder, ImageModel icon) {
        this.holder = holder;
        this.icon = icon;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[] { bitmap }, this, redirect, false, 21030).isSupported) {
            return;
        }
        TextMessageViewHolder holder = this.holder;
        ImageModel icon = this.icon;
        if (PatchProxy.proxy(new Object[] { icon, bitmap }, holder, TextMessageViewHolder.patchRedirect, false, 21045).isSupported) {
            return;
        }
        String iconStub = icon.getIconStub();
        // A null bitmap or an empty stub leaves the text untouched.
        if (PatchProxy.proxy(new Object[] { bitmap, iconStub }, holder, TextMessageViewHolder.patchRedirect, false, 21052).isSupported || bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(iconStub)) {
            return;
        }
        // the icon replaces the character just after the last occurrence of its stub
        int index = holder.fullText.toString().lastIndexOf(iconStub);
        // Both sides are scaled and then truncated; with a scale of 1.5, a 30 by 20 bitmap becomes
        // 45 by 30.
        int width = (int) (bitmap.getWidth() * TextMessageViewHolder.iconScale);
        int height = (int) (bitmap.getHeight() * TextMessageViewHolder.iconScale);
        if (index != -1) {
            // For example, with the text "hi @x" and the stub "@", lastIndexOf gives 3, so the
            // span covers 4 to 5, which is the "x".
            TextMessageUtils2.replaceWithImageSpan(holder.fullText, bitmap, index + 1, index + 2, width, height);
        }
        // displayText is searched separately, because its offsets can differ from fullText's. It
        // is reset on the view even when no stub is found.
        if (holder.displayText != null) {
            int displayIndex = holder.displayText.toString().lastIndexOf(iconStub);
            if (displayIndex != -1) {
                TextMessageUtils2.replaceWithImageSpan(holder.displayText, bitmap, displayIndex + 1, displayIndex + 2, width, height);
            }
            holder.textView.setText(holder.displayText);
            return;
        }
        holder.textView.setText(holder.fullText);
    }
}
