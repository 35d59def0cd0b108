/*
 * Shared, stateless ItemConsumer that hides a LandscapeItem's actionView with View.GONE, so the
 * view also stops taking layout space.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;
import com.bytedance.android.live.core.utils.functional.ItemConsumer;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeHideConsumer implements ItemConsumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One instance serves all callers because the consumer holds no state.
     */
    static final ItemConsumer INSTANCE = new LandscapeHideConsumer();

    private LandscapeHideConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19873).isSupported) {
            return;
        }
        LandscapeItem item = (LandscapeItem) obj;
        // This inner check is static and keyed to OfficialInteractionFragment$7's changeRedirect,
        // so a patch there can suppress the hiding separately from this class.
        if (!PatchProxy.proxy(new Object[]{item}, null, OfficialInteractionFragment$7.changeRedirect, true, 19875).isSupported) {
            item.actionView.setVisibility(View.GONE);
        }
    }
}
