/*
 * Click handler that sends a ViewModelEvent with code 1 and no payload through the
 * viewModelManager of LiveGiftTopConfigurationStyleWidget. It does this only after the Robust
 * patch checks on itself and on the widget both pass.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopConfigurationClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftTopConfigurationStyleWidget widget;

    TopConfigurationClickListener(LiveGiftTopConfigurationStyleWidget liveGiftTopConfigurationStyleWidget) {
        this.widget = liveGiftTopConfigurationStyleWidget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30438).isSupported) {
            return;
        }
        LiveGiftTopConfigurationStyleWidget liveGiftTopConfigurationStyleWidget = this.widget;
        // The widget's patch field is named quickRedirect rather than patchRedirect. A patch there
        // can replace the event dispatch after this listener's own check has passed, and the
        // widget's viewModelManager must be set before a tap.
        if (!PatchProxy.proxy(new Object[]{view}, liveGiftTopConfigurationStyleWidget, LiveGiftTopConfigurationStyleWidget.quickRedirect, false, 30448).isSupported) {
            liveGiftTopConfigurationStyleWidget.viewModelManager.sendEvent(new ViewModelEvent(1, null));
        }
    }
}
