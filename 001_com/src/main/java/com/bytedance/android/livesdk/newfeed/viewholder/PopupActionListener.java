/*
 * Click listener for the bubble in the long-press popup that passes the captured Room, the
 * PopupWindow and the clicked view to the holder's onDislikeClicked, unless the patch proxy claims
 * the click.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupActionListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseNewLiveViewHolder holder;
    private final Room room;
    /**
     * Kept so that the same window the long-press listener showed reaches the holder.
     */
    private final PopupWindow popup;

    PopupActionListener(BaseNewLiveViewHolder holder, Room room, PopupWindow popup) {
        this.holder = holder;
        this.room = room;
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35797).isSupported) {
            return;
        }
        holder.onDislikeClicked(room, popup, v);
    }
}
