/*
 * Success callback for an administrator mute request that only clears isMuteRequesting and ignores
 * the response body.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MuteResponseConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final AdminKickOutPresenter presenter;

    public MuteResponseConsumer(AdminKickOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse2<Object> res) {
        if(PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12250).isSupported) {
            return;
        }
        this.presenter.isMuteRequesting = false;
    }
}
