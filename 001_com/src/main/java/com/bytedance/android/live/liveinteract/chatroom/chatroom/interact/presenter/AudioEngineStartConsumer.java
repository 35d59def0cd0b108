/*
 * Handles a successful start-engine response for the in-room audio link. It clears joinRequested
 * in every case. Only when the presenter is neither online nor already guestReady does it refresh
 * the wallet, set the session state to 2, mark guestReady, track the start and tell the view the
 * engine started. Otherwise it only logs a duplicate start.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioEngineStartConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioEngineStartConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12164).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12244).isSupported) {
            // This is cleared before the branch, so a duplicate response still ends the pending
            // join.
            presenter.joinRequested = false;
            // For example, a second success response after the first has set guestReady fails this
            // check and reaches only the debug log.
            if (!presenter.online && !presenter.guestReady) {
                ServiceManager.getService(IWalletService.class).walletCenter().refresh();
                SessionStats.getInstance().setState(Integer.valueOf(2));
                // This is set before the view callback, so any later success response takes the
                // duplicate branch instead of repeating these steps.
                presenter.guestReady = true;
                InteractEventTracker.trackStart();
                presenter.getView().onEngineStarted();
                return;
            }
            // The duplicate branch changes no state apart from the joinRequested flag cleared
            // above.
            LiveLogger.debug(VendorConfig.TAG, "duplicate start engine");
        }
    }
}
