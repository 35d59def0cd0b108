/*
 * Error Consumer for the PK promotion presenter: it casts the received object to Throwable and
 * runs the presenter's error step behind its own patch hook, going on only when the presenter has
 * a view.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkPromotionErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final PkPromotionPresenter presenter;

    /**
     * Package-private constructor that binds the consumer to one presenter for its lifetime.
     */
    PkPromotionErrorConsumer(PkPromotionPresenter pkPromotionPresenter) {
        this.presenter = pkPromotionPresenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20413).isSupported) {
            PkPromotionPresenter pkPromotionPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, pkPromotionPresenter, PkPromotionPresenter.quickRedirect, false, 20416).isSupported && pkPromotionPresenter.getView() != null) {
                pkPromotionPresenter.getView();
            }
        }
    }
}
