/*
 * Handles the result of a permission request for a LinkInRoomAudioPresenter. When permission is
 * granted, it posts an interact state change event of type 1 to the presenter's DataCenter. When
 * permission is denied, it shows a toast, but only if the presenter still has a view.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkInRoomAudioPermissionCallback implements PermissionMessages {
    public static ChangeQuickRedirect patchRedirect;
    final LinkInRoomAudioPresenter presenter;

    public LinkInRoomAudioPermissionCallback(LinkInRoomAudioPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public final void onGranted(String... permissions) {
        if (PatchProxy.proxy(new Object[] {permissions}, this, patchRedirect, false, 12179).isSupported) {
            return;
        }
        // The presenter observes this key while it is attached, and its handleStateChange turns
        // type 1 into enabling invites and starting the plugin and permission check chain.
        presenter.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(1));
    }

    public final void onDenied(String... permissions) {
        if (PatchProxy.proxy(new Object[] {permissions}, this, patchRedirect, false, 12178).isSupported) {
            return;
        }
        // A null view gives no context to build a toast with, so in that case the denial is
        // dropped without any message.
        if (presenter.getViewInterface() == null) {
            return;
        }
        UiUtils.showToast(presenter.getViewInterface().getContext(), 2131571449);
    }
}
