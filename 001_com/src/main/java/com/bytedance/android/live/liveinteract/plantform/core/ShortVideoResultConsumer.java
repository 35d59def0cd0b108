/*
 * Consumer for the short video resource load started by GuestConnectPresenter$2 after the interact
 * plugin installs. It maps the Integer status to an action: status 2 resumes the join, while
 * status 1 and any other value each show their own toast.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShortVideoResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int joinType;
    private final GuestConnectPresenter$2 installListener;

    ShortVideoResultConsumer(GuestConnectPresenter$2 guestConnectPresenter$2, int i) {
        this.installListener = guestConnectPresenter$2;
        this.joinType = i;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13369).isSupported) {
            GuestConnectPresenter$2 listener = this.installListener;
            int joinType = this.joinType;
            Integer status = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{joinType, status}, listener, GuestConnectPresenter$2.changeQuickRedirect, false, 13372).isSupported) {
                // Status 2 initialises the broadcast service and then runs checkPermission on the
                // listener's presenter with the saved join type, the same steps taken when the
                // plugin was already installed.
                if (status.equals(2)) {
                    ServiceManager.getService(IBroadcastService.class).init();
                    listener.presenter.checkPermission(joinType);
                    return;
                }
                if (status.equals(1)) {
                    ToastUtils.showToast(2131572246);
                    return;
                }
                // Any status other than 1 or 2, for example 0 or 3, gets this second toast.
                ToastUtils.showToast(2131572245);
            }
        }
    }
}
