/*
 * Success Consumer for an action request: it clears the presenter's loading flag and passes the
 * ActionResult to the view's onResult.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.functions.Consumer;

public final class LuckyBoxResultConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;

    public LuckyBoxResultConsumer(LuckyBoxPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20373).isSupported) {
            LuckyBoxPresenter luckyBoxPresenter = this.presenter;
            ActionResult actionResult = (ActionResult) obj;
            if (!PatchProxy.proxy(new Object[]{actionResult}, luckyBoxPresenter, LuckyBoxPresenter.quickRedirect, false, 20390).isSupported) {
                // Clearing loading before calling the view matches the reset error path, so both
                // success and failure end the loading state the same way.
                luckyBoxPresenter.loading = false;
                luckyBoxPresenter.getView().onResult(actionResult);
            }
        }
    }
}
