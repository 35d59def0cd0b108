/*
 * Success consumer for a guest join request: it clears the presenter's joining flag and starts the
 * view's engine at most once, guarded by the engineStarted and engineBlocked flags it shares with
 * the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestEngineStartConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestEngineStartConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12311).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12338).isSupported) {
            // joining is cleared first, so it resets even when the engine start is skipped.
            presenter.joining = false;
            if (!presenter.engineBlocked && !presenter.engineStarted) {
                // The flag is set before startEngine, so a second response takes the duplicate
                // branch and only logs a debug line.
                presenter.engineStarted = true;
                presenter.getView().startEngine();
                return;
            }
            LiveLogger.debug(VendorConfig.TAG, "duplicate start engine");
        }
    }
}
