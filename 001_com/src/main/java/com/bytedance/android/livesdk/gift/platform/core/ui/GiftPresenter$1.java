/*
 * Observes the current-user stream for a gift presenter. It adds each subscription's disposable to
 * the presenter's shared disposables so that it is tracked with the presenter's other
 * subscriptions. All other observer callbacks come from BaseObserver unchanged.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class GiftPresenter$1 extends BaseObserver<CurrentUser> {
    public static ChangeQuickRedirect patchRedirect;

    final GiftPresenter presenter;

    GiftPresenter$1(GiftPresenter giftPresenter) {
        this.presenter = giftPresenter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 31569).isSupported) {
            return;
        }
        super.onSubscribe(disposable);
        this.presenter.disposables.add(disposable);
    }
}
