/*
 * Click handler for the text of LiveTopDefaultView: a tap forwards to that view's viewModelManager
 * as a ViewModelEvent with code 11 and a null payload, unless a Robust patch takes over either the
 * listener or the view's step.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultTopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveTopDefaultView view;

    DefaultTopClickListener(LiveTopDefaultView liveTopDefaultView) {
        this.view = liveTopDefaultView;
    }

    @Override
    public final void onClick(View view) {
        // If a registered Robust patch supports this call, the patch has handled the click and
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30455).isSupported) {
            return;
        }
        LiveTopDefaultView liveTopDefaultView = this.view;
        if (!PatchProxy.proxy(new Object[]{view}, liveTopDefaultView, LiveTopDefaultView.patchRedirect, false, 30457).isSupported) {
            liveTopDefaultView.viewModelManager.sendEvent(new ViewModelEvent(11, null));
        }
    }
}
