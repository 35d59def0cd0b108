/*
 * ItemConsumer that prepares a LandscapeItem for interaction. It makes the item's actionView
 * visible and attaches the click listener supplied at construction.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.live.core.utils.functional.ItemConsumer;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeClickBinder implements ItemConsumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Shared by every item this binder is applied to, so all action views get the same listener.
     */
    private final View.OnClickListener clickListener;

    LandscapeClickBinder(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19831).isSupported) {
            View.OnClickListener onClickListener = this.clickListener;
            LandscapeItem item = (LandscapeItem) obj;
            // This static redirect check is keyed to OfficialInteractionFragment, not to this
            // class; the object must be a LandscapeItem, or the cast above throws.
            if (!PatchProxy.proxy(new Object[]{onClickListener, item}, null, OfficialInteractionFragment.changeRedirect, true, 19969).isSupported) {
                item.actionView.setVisibility(View.VISIBLE);
                item.actionView.setOnClickListener(onClickListener);
            }
        }
    }
}
