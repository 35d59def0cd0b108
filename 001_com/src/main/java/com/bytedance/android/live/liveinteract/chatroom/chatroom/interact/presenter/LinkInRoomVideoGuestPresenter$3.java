package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The guest presenter's wait for the "interact" plugin (LinkInRoomVideoGuestPresenter's): once it
 * is installed the short-video resources load, and their state goes to BroadcastStateConsumer,
 * which tells {@code val$b} when the broadcast is ready.
 */
public final class LinkInRoomVideoGuestPresenter$3 implements IHostPlugin.InstallListener {
    public static ChangeQuickRedirect quickRedirect;
    final LinkInRoomVideoGuestPresenter val$b;

    LinkInRoomVideoGuestPresenter$3(LinkInRoomVideoGuestPresenter presenter) {
        this.val$b = presenter;
    }

    @Override
    public void onSuccess(String packageName) {
        ServiceManager.getService(IBroadcastService.class).loadShortVideoRes()
                .subscribe(new BroadcastStateConsumer(this), IgnoreResultConsumer.INSTANCE);
    }
}
