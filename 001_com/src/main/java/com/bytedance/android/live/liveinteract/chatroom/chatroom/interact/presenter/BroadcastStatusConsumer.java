/*
 * Reacts to an integer broadcast status sent to the LinkInRoomAudioPresenter$3 callback. Only
 * status 2 lets the flow continue: the broadcast service is initialised and then the presenter's
 * permission check starts. Its result is handled by AudienceListConsumer or
 * AudienceListErrorConsumer. Every other status ends the flow with a toast.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastStatusConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter$3 presenter;

    BroadcastStatusConsumer(LinkInRoomAudioPresenter$3 callback) {
        this.presenter = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12181).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter$3 callback = this.presenter;
        // The stream is expected to emit Integer values; any other type fails this cast.
        Integer status = (Integer) obj;
        Object[] statusObject = new Object[] { status };
        if (PatchProxy.proxy(statusObject, callback, LinkInRoomAudioPresenter$3.patchRedirect, false, 12184).isSupported) {
            return;
        }
        // Status 2 inits the broadcast service, then checks permission.
        // Any other value only shows a toast; status 1 its own, as the other guests' consumers do.
        if (status.equals(2)) {
            // The broadcast service is initialised before checkPermission is called, so it is
            // already set up when the check starts.
            ServiceManager.getService(IBroadcastService.class).init();
            callback.linkPresenter.checkPermission();
        } else if (status.equals(1)) {
            ToastUtils.showToast(2131572246);
        } else {
            ToastUtils.showToast(2131572245);
        }
    }
}
