/*
 * Hides the four views of a lucky box notice when run: the icon, the title, the description and
 * the cover. The views are captured at construction, so each instance acts only on the set it was
 * given.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LuckyBoxNoticeHideRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final HSImageView coverView;

    LuckyBoxNoticeHideRunnable(ImageView imageView, TextView textView, TextView textView2, HSImageView hSImageView) {
        this.iconView = imageView;
        this.titleView = textView;
        this.descView = textView2;
        this.coverView = hSImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24026).isSupported) {
            return;
        }
        ImageView icon = this.iconView;
        TextView title = this.titleView;
        TextView desc = this.descView;
        HSImageView cover = this.coverView;
        // This second check is a static hook on LuckyBoxWidget$5$1 with a null target. GONE,
        // unlike INVISIBLE, also releases the space these views held in their parent layout.
        if (!PatchProxy.proxy(new Object[]{icon, title, desc, cover}, null, LuckyBoxWidget$5$1.changeQuickRedirect, true, 24028).isSupported) {
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            cover.setVisibility(View.GONE);
        }
    }
}
