/*
 * Error consumer for the LinkApi.checkPermissionV1 call made by checkPermission, holding the
 * presenter and join type. It clears the presenter's requesting flag and then routes the
 * Throwable. ApiException codes 31009, 20089, 20048 and 30010 each start their own verification
 * step, passing the join type where the step needs it. Code 31002, any other code and any
 * non-ApiException error go to notifyError.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.base.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConnectErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GuestConnectPresenter presenter;
    private final int joinType;

    ConnectErrorConsumer(GuestConnectPresenter guestConnectPresenter, int i) {
        this.presenter = guestConnectPresenter;
        this.joinType = i;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13362).isSupported) {
            GuestConnectPresenter presenter = this.presenter;
            int joinType = this.joinType;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{joinType, throwable}, presenter, GuestConnectPresenter.changeQuickRedirect, false, 13377).isSupported) {
                // Cleared first in every branch, so a step that leads back to checkPermission,
                // such as the 31009 vcd check, can issue a new request.
                presenter.requesting = false;
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    // 31002 skips every check below and, like any unlisted code such as 500,
                    // reaches notifyError.
                    if (apiException.getErrorCode() != 31002) {
                        if (apiException.getErrorCode() == 31009) {
                            presenter.checkVcdAuthorized(joinType);
                            return;
                        }
                        if (apiException.getErrorCode() == 20089) {
                            presenter.showAuthDialog(joinType);
                            return;
                        }
                        if (apiException.getErrorCode() == 20048) {
                            presenter.showUnderageDialog();
                            return;
                        }
                        if (30010 == apiException.getErrorCode()) {
                            presenter.showRealNameVerify(apiException);
                            return;
                        }
                    }
                    presenter.notifyError(apiException);
                    return;
                }
                // Any Throwable that is not an ApiException goes straight to the callback's
                // onError.
                presenter.notifyError(throwable);
            }
        }
    }
}
