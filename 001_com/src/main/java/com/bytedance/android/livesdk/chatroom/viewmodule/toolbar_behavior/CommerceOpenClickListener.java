/*
 * Opens the commerce controller of a ToolbarCommerceBehavior when its button is clicked, unless a
 * patch result or the shop cart setting says not to. Two hook points, this listener's and the
 * behavior's click handler, can replace the whole click first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.livesdk.config.LiveCommerceSettingKeys;
import com.bytedance.android.livesdk.config.EcShopCartTimeConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommerceOpenClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ToolbarCommerceBehavior behavior;

    CommerceOpenClickListener(ToolbarCommerceBehavior toolbarCommerceBehavior) {
        this.behavior = toolbarCommerceBehavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opening is the default; only the two checks below can turn it off.
        boolean shouldOpen = true;
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25701).isSupported) {
            return;
        }
        ToolbarCommerceBehavior behavior = this.behavior;
        if (!PatchProxy.proxy(new Object[]{view}, behavior, ToolbarCommerceBehavior.patchRedirect, false, 25742).isSupported) {
            // A patch on the behavior's decision hook can supply the open-or-not answer outright,
            // and that answer skips the setting check.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], behavior, ToolbarCommerceBehavior.patchRedirect, false, 25728);
            if (result.isSupported) {
                shouldOpen = (Boolean) result.result;
            } else if (LiveCommerceSettingKeys.SHOP_CART_CONFIG.getValue().mode == ((EcShopCartTimeConfig) null).defaultMode) {
                shouldOpen = false;
            }
            if (shouldOpen) {
                behavior.getCommerceController().open();
            }
        }
    }
}
