/*
 * Callback that hides a landscape item's content view by setting it to View.GONE. The argument
 * must be a LandscapeItem, or the cast throws.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;
import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeViewHider implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The class has no state, so a single shared instance is used.
     */
    static final Callback INSTANCE = new LandscapeViewHider();

    private LandscapeViewHider() {
    }

    @Override
    public final void call(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19835).isSupported) {
            LandscapeItem item = (LandscapeItem) obj;
            // The fragment-level patch check is made with no receiver because the hiding depends
            // only on the item.
            if (!PatchProxy.proxy(new Object[]{item}, null, OfficialInteractionFragment.patchRedirect, true, 19989).isSupported) {
                item.contentView.setVisibility(View.GONE);
            }
        }
    }
}
