/*
 * Click handler for the text in the landscape apply popup. It sets LinkPkDataManager's extra info
 * to "guide_show", closes the popup through its LandscapeToolbarMoreBehavior, then passes the
 * click on to the interact service's handleInteractClick. Because extraInfo is set first, that
 * value is already in place when the interact flow starts.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeToolbarMoreBehavior$3 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final LandscapeToolbarMoreBehavior cb;

    LandscapeToolbarMoreBehavior$3(LandscapeToolbarMoreBehavior behavior) {
        this.cb = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25595).isSupported) {
            LinkPkDataManager.getInstance().extraInfo = "guide_show";
            this.cb.dismissApplyPopup();
            ServiceManager.getService(IInteractService.class).handleInteractClick();
        }
    }
}
