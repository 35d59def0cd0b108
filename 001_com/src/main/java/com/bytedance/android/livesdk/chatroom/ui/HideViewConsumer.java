/*
 * Hides the action view of each LandscapeItem passed to invoke, reversing the visibility that
 * ClickBindConsumer sets. One shared stateless instance serves all callers.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewConsumer implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    static final Callback hideListener = new HideViewConsumer();

    private HideViewConsumer() {
    }

    @Override
    public final void invoke(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21137).isSupported) {
            LandscapeItem landscapeItem = (LandscapeItem) obj;
            if (!PatchProxy.proxy(new Object[]{landscapeItem}, null, AbsInteractionFragment.changeQuickRedirect, true, 21304).isSupported) {
                // GONE removes the view from layout. Any click listener set earlier stays
                // attached; only the view stops showing.
                landscapeItem.actionView.setVisibility(View.GONE);
            }
        }
    }
}
