package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The audio presenter's second wait for the "interact" plugin: once it is installed the short-video
 * resources load, and their state goes to BroadcastStatusConsumer (ready: the permission check of
 * {@code linkPresenter}), an error to BroadcastErrorConsumer.
 */
public final class LinkInRoomAudioPresenter$3 implements IHostPlugin.PluginInstallListener {
    public static ChangeQuickRedirect patchRedirect;
    final LinkInRoomAudioPresenter linkPresenter;

    LinkInRoomAudioPresenter$3(LinkInRoomAudioPresenter presenter) {
        this.linkPresenter = presenter;
    }

    @Override
    public void onSuccess(String arg) {
        ((AutoDisposeObservable) ServiceManager.getService(IBroadcastService.class).loadShortVideoRes()
                .as(linkPresenter.autoDispose()))
                .subscribe(new BroadcastStatusConsumer(this), new BroadcastErrorConsumer(this));
    }

    @Override
    public void onFail(String arg) {
    }
}
