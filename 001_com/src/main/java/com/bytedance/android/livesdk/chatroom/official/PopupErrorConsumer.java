/*
 * Error handler for the popup's auto-dismiss timer. On any Throwable it closes the popup if one
 * exists and is showing, so a failed timer does not leave the tip on screen.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;

    PopupErrorConsumer(PopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19926).isSupported) {
            PopupPresenter popupPresenter = this.popupPresenter;
            // The Throwable is only passed to the redirect check; it is not logged or rethrown
            // here.
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, popupPresenter, PopupPresenter.changeRedirect, false, 19946).isSupported && popupPresenter.popup != null && popupPresenter.popup.isShowing()) {
                popupPresenter.popup.dismiss();
            }
        }
    }
}
