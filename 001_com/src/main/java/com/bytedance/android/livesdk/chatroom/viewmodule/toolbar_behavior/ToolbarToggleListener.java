/*
 * Toolbar button that switches a saved on/off flag. bindView reads
 * LivePluginProperties.TOOLBAR_TOGGLE_ENABLED, shows the matching background and posts the state.
 * Each click flips the flag, updates the background, shows a toast, saves the flag and posts
 * again. The state goes out on the EventBus as TextParams 4 for enabled and 3 for disabled.
 * onClick uses the view stored by bindView, so bindView must run first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.request.TextParams;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarToggleListener implements ToolbarListener.ToolbarViewListener {
    /**
     * Starts true, but bindView overwrites it with the stored property value.
     */
    private boolean enabled = true;
    private View view;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25758).isSupported) {
            return;
        }
        // Flipped first so the branches below show the new state; for example, true becomes false,
        // which sets the disabled background, shows its toast and posts TextParams(3).
        enabled = !enabled;

        if (enabled) {
            view.setBackgroundResource(2130844422);
            ToastUtils.showToast(2131570710);
        } else {
            view.setBackgroundResource(2130844421);
            ToastUtils.showToast(2131570709);
        }

        // Saved so the next bindView restores the same state.
        LivePluginProperties.TOOLBAR_TOGGLE_ENABLED.setValue(enabled);
        EventBus.getInstance().post(new TextParams(enabled ? 4 : 3));
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 25759).isSupported) {
            return;
        }
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25757).isSupported) {
            return;
        }
        enabled = LivePluginProperties.TOOLBAR_TOGGLE_ENABLED.getValue().booleanValue();
        this.view = view;
        if (enabled) {
            view.setBackgroundResource(2130844422);
        } else {
            view.setBackgroundResource(2130844421);
        }
        // Also posted on bind, so subscribers learn the initial state without waiting for a click.
        EventBus.getInstance().post(new TextParams(enabled ? 4 : 3));
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
    }
}
