/*
 * Click handler that PKExpandCollapseViewHolder installs on its item view. A click passes this
 * listener's patch check and then the holder's, and only when neither is taken over does the
 * holder's OnToggleListener get onToggle.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKExpandCollapseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PKExpandCollapseViewHolder holder;

    PKExpandCollapseClickListener(PKExpandCollapseViewHolder pKExpandCollapseViewHolder) {
        this.holder = pKExpandCollapseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12565).isSupported) {
            PKExpandCollapseViewHolder holder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, holder, PKExpandCollapseViewHolder.patchRedirect, false, 12566).isSupported) {
                // The listener is read when the click happens, not when this object is built. A
                // reassignment of the holder's package-private field therefore takes effect on the
                // next click, and a null listener throws here.
                holder.onToggleListener.onToggle();
            }
        }
    }
}
