package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The phone binding's answer to a guest's join that the server refused for want of a bound phone
 * (20089): once bound, the join starts again with the same type, permissions and plugin first.
 */
final class PhoneVerifyCallback implements BindMobileCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GuestConnectPresenter presenter;
    private final int joinType;

    PhoneVerifyCallback(GuestConnectPresenter presenter, int joinType) {
        this.presenter = presenter;
        this.joinType = joinType;
    }

    @Override
    public void onBindSuccess() {
        presenter.checkPluginAndJoin(joinType);
    }
}
