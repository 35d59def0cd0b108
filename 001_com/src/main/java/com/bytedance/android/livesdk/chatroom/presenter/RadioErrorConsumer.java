/*
 * Error Consumer for the radio presenter that passes the received Throwable, together with the
 * presenter's context, to ErrorHelper.showError.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RadioErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final RadioViewPresenter presenter;

    public RadioErrorConsumer(RadioViewPresenter radioViewPresenter) {
        this.presenter = radioViewPresenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20425).isSupported) {
            RadioViewPresenter radioViewPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            // Unlike the response path, no view null check is made here; only the presenter's
            // context is needed.
            if (!PatchProxy.proxy(new Object[]{th}, radioViewPresenter, RadioViewPresenter.quickRedirect, false, 20438).isSupported) {
                ErrorHelper.showError(radioViewPresenter.context, th);
            }
        }
    }
}
