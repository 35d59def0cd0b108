/*
 * Stateless singleton callback that takes a LandscapeItem and hides its content view. A patch on
 * this class, and then one on AbsInteractionFragment$11, each get the chance to replace this work.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LandscapeHideConsumer implements Callback {
    public static ChangeQuickRedirect redirect;
    static final Callback $instance = new LandscapeHideConsumer();

    private LandscapeHideConsumer() {
    }

    @Override // com.bytedance.android.live.core.utils.functional.Callback
    public final void onResult(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21183);
        if (proxy.isSupported) {
            return;
        }
        // The result must be a LandscapeItem; any other type throws ClassCastException here.
        LandscapeItem item = (LandscapeItem) obj;
        // patch hook of the anonymous class's static handler
        if (!PatchProxy.proxy(new Object[]{item}, null, AbsInteractionFragment$11.redirect, true, 21185).isSupported) {
            // GONE both hides the view and removes it from layout, so neighbouring views take over
            // its space.
            item.contentView.setVisibility(View.GONE);
        }
    }
}
