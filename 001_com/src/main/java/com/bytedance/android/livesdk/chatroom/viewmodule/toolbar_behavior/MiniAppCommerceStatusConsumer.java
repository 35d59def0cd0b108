/*
 * Keeps the mini app commerce flag in the DataCenter in line with each promotion event: a positive
 * promotion count means commerce exists. A static hook on ToolbarCommerceBehavior can take over
 * the update.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState;
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MiniAppCommerceStatusConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final DataCenter dataCenter;

    MiniAppCommerceStatusConsumer(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        boolean hasCommerce = true;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25702).isSupported) {
            return;
        }
        DataCenter dataCenter = this.dataCenter;
        ModifiedPromotionEvent event = (ModifiedPromotionEvent) obj;
        if (!PatchProxy.proxy(new Object[]{dataCenter, event}, null, ToolbarCommerceBehavior.patchRedirect, true, 25730).isSupported) {
            // A fresh ToolbarRedDotState is the fallback when the key is unset. The stored object
            // is edited in place and then put back.
            ToolbarRedDotState state = dataCenter.get("data_live_mini_app_commerce_status", new ToolbarRedDotState());
            // A count of zero or below clears the flag: num 0 gives false and num 3 gives true.
            if (event.num <= 0) {
                hasCommerce = false;
            }
            // The put happens only when the flag changes, so repeated events with the same answer
            // cause no update under this key.
            if (state.hasMiniAppCommerce != hasCommerce) {
                state.hasMiniAppCommerce = hasCommerce;
                dataCenter.put("data_live_mini_app_commerce_status", state);
            }
        }
    }
}
