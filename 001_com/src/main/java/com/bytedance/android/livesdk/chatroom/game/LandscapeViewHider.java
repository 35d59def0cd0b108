/*
 * Stateless shared Callback that takes a LandscapeItem and sets its itemView to View.GONE. With
 * GONE the item takes no space in layout, unlike INVISIBLE.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.bytedance.android.live.core.utils.callback.Callback;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the view of a landscape item.
 */
public final class LandscapeViewHider implements Callback {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The callback keeps no state, so this one instance can be shared.
     */
    static final Callback INSTANCE = new LandscapeViewHider();

    private LandscapeViewHider() {
    }

    @Override
    public final void call(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18869).isSupported) {
            // An argument of another type throws ClassCastException, and a null item passes the
            // cast but fails when itemView is read.
            LandscapeItem item = (LandscapeItem) obj;
            if (!PatchProxy.proxy(new Object[]{item}, null, GameInteractionFragment.patchRedirect, true, 19024).isSupported) {
                item.itemView.setVisibility(View.GONE);
            }
        }
    }
}
