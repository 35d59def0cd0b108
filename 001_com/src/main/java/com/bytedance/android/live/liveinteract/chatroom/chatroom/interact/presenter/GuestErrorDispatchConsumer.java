/*
 * Error consumer for a guest speaking request: it logs the throwable, clears the presenter's
 * speakingRequesting flag, then picks one view callback. ApiException2 codes 31002, 31009, 20089
 * and 20048 each get their own callback, with 31002 further split by whether its extra parses as
 * pay info; any other code, and any throwable that is not an ApiException2, goes to
 * onSpeakingFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.GsonHelper;
import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestErrorDispatchConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestErrorDispatchConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12317).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12347).isSupported) {
            presenter.logThrowable(throwable);
            // Cleared before dispatch so the flag resets on every error path, including the ones
            // that return early.
            presenter.speakingRequesting = false;
            if (throwable instanceof ApiException2) {
                ApiException2 apiException = (ApiException2) throwable;
                // Example: code 31002 whose extra Gson parses into a LinkMicPayInfo calls
                // onNeedPay; if fromJson yields null, for example because the extra is null,
                // onSpeakingFailed gets the exception instead.
                if (apiException.getErrorCode() == 31002) {
                    // The error extra carries pay info when payment is required
                    if (GsonHelper.get()
                            .fromJson(apiException.getExtra(), LinkMicPayInfo.class) == null) {
                        presenter.getView().onSpeakingFailed(apiException);
                        return;
                    }
                    presenter.getView().onNeedPay();
                    return;
                }
                if (apiException.getErrorCode() == 31009) {
                    presenter.getView().onApplyRejected();
                    return;
                }
                if (apiException.getErrorCode() == 20089) {
                    presenter.getView().onVerifyRequired();
                    return;
                }
                if (apiException.getErrorCode() == 20048) {
                    presenter.getView().onPermissionDenied();
                    return;
                }
                // Unlisted API error codes fall back to the generic failure callback, still
                // passing the typed exception.
                presenter.getView().onSpeakingFailed(apiException);
                return;
            }
            presenter.getView().onSpeakingFailed(throwable);
        }
    }
}
