/*
 * View model for the gift tabs. From construction on it watches bus events and the wallet, and it
 * keeps both subscriptions in disposables so that the base onCleared ends them. It claims two
 * events: on a page switch (type 5) it clears the selection, and on type 9 it asks the wallet
 * service to refresh the balance. Other events are left unhandled.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.bus.RxBus;
import com.bytedance.android.livesdk.event.BusEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftTabViewModel extends AbsGiftViewModel {
    /**
     * A hook field separate from the base class's quickRedirect, used only by this class's
     * methods.
     */
    public static ChangeQuickRedirect quickRedirect3;

    public GiftTabViewModel() {
        this.disposables.addAll(RxBus.getInstance().register(BusEvent.class).subscribe(BusEventConsumer.INSTANCE),
                ServiceManager.getService(IWalletService.class).walletCenter().observeWallet()
                        .subscribe(WalletCenterConsumer.INSTANCE, GiftTabErrorConsumer.INSTANCE));
    }

    @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.AbsGiftViewModel
    public final boolean handleEvent(ViewModelEvent viewModelEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModelEvent}, this, quickRedirect3, false, 30548);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (viewModelEvent == null) {
            return false;
        }
        switch (viewModelEvent.type) {
            case 5:
                this.state.selectItem(null);
                return true;
            case 9:
                // Inner patch hook for the refresh step; when a patch takes the call, the event is
                // still reported as handled.
                if (PatchProxy.proxy(new Object[0], this, quickRedirect3, false, 30546).isSupported) {
                    return true;
                }
                ServiceManager.getService(IWalletService.class).walletCenter().refreshWallet();
                return true;
            default:
                return false;
        }
    }

    /** Fetches the balance again (the tabs' timer ticks). */
    final void refresh() {
        ServiceManager.getService(IWalletService.class).walletCenter().refreshWallet();
    }
}
