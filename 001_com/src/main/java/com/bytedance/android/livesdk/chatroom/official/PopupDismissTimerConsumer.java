/*
 * Receives the tick of the three-second timer started in PopupShowConsumer and dismisses the
 * presenter's popup if it exists and is still showing. The Long tick value itself is not used.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupDismissTimerConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;

    PopupDismissTimerConsumer(PopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19925).isSupported) {
            PopupPresenter popupPresenter = this.popupPresenter;
            Long l = (Long) obj;
            // The null and isShowing checks mean that a popup already closed by a click, or one
            // never built, is left alone.
            if (!PatchProxy.proxy(new Object[]{l}, popupPresenter, PopupPresenter.changeRedirect, false, 19939).isSupported && popupPresenter.popup != null && popupPresenter.popup.isShowing()) {
                popupPresenter.popup.dismiss();
            }
        }
    }
}
