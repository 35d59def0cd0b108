/*
 * An Rx consumer that carries an RTC error captured when it was built (a type, a code and an
 * exception) and, when it receives a value, routes that error by type to the in-room video guest
 * widget. Type -1 logs rtc_turn_on_failed, has the presenter leave the link on the server, shows a
 * toast and logs the state. Type -2 goes to the widget's handleError. Type -3 logs rtc_on_error,
 * shows a toast and stops the link on the presenter. Any other type does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomVideoGuestPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.NoopConsumer;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.PresenterErrorConsumer;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class RtcErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These error details are fixed at construction, and accept reads them instead of the emitted
     * value.
     */
    private final LinkInRoomVideoGuestWidget$1 listener;

    private final int errorType;

    private final long errorCode;

    private final Exception exception;

    RtcErrorConsumer(LinkInRoomVideoGuestWidget$1 linkInRoomVideoGuestWidget$1, int i, long j, Exception exc) {
        this.listener = linkInRoomVideoGuestWidget$1;
        this.errorType = i;
        this.errorCode = j;
        this.exception = exc;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 11373).isSupported) {
            return;
        }
        LinkInRoomVideoGuestWidget$1 linkInRoomVideoGuestWidget$1 = this.listener;
        int i = this.errorType;
        long j = this.errorCode;
        Exception exc = this.exception;
        // The emitted value must be an Integer or the cast throws; it is used only as an argument
        // to the patch proxy.
        Integer num = (Integer) obj;
        Long boxedCode = new Long(j);
        if (PatchProxy.proxy(new Object[]{i, boxedCode, exc, num}, linkInRoomVideoGuestWidget$1, LinkInRoomVideoGuestWidget$1.patchRedirect, false, 11378).isSupported) {
            return;
        }
        if (i == -1) {
            LinkInRoomVideoGuestWidget linkInRoomVideoGuestWidget = linkInRoomVideoGuestWidget$1.outer;
            // The long code is narrowed to int, so a code outside the int range wraps.
            int code = (int) j;
            String message = exc.getMessage();
            if (PatchProxy.proxy(new Object[]{code, message}, linkInRoomVideoGuestWidget, LinkInRoomVideoGuestWidget.changeQuickRedirect, false, 11429).isSupported) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("error_code", code);
            // A null message is left out of the map instead of being stored as null.
            if (message != null) {
                hashMap.put("error_msg", message);
            }
            LiveInteractLogger.log("rtc_turn_on_failed", hashMap, LinkPkDataManager.getInstance());
            RtcStateLogger.logVendorState(linkInRoomVideoGuestWidget.guestPresenter.getVendor().toString(), 1, code);
            LinkInRoomVideoGuestPresenter presenter = linkInRoomVideoGuestWidget.guestPresenter;
            // Leave the link on the server side
            if (!PatchProxy.proxy(new Object[0], presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12368).isSupported) {
                // linkActive is cleared before the leave request, so the presenter counts as
                // unlinked even if the request fails. Failures go to PresenterErrorConsumer, and
                // the call is disposed together with the presenter.
                presenter.linkActive = false;
                ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                        .leave(presenter.room.getId()).as(presenter.autoDispose()))
                        .subscribe(NoopConsumer.INSTANCE, new PresenterErrorConsumer(presenter));
            }
            ToastUtils.showToast(2131571456);
            // The description joins the code and the message; code 5 with message "x" gives "code:
            // 5, desc: x", and a null message appears as "null".
            RtcStateLogger.log(1, 107, "code: " + code + ", desc: " + message, "audience", "normal", linkInRoomVideoGuestWidget.guestPresenter.getVendor().toString());
        } else if (i == -2) {
            // Type -2 passes the code, narrowed to int, and the exception's message straight to
            // the widget.
            linkInRoomVideoGuestWidget$1.outer.handleError((int) j, exc.getMessage());
        } else if (i == -3) {
            LinkInRoomVideoGuestWidget linkInRoomVideoGuestWidget = linkInRoomVideoGuestWidget$1.outer;
            String message = exc.getMessage();
            if (PatchProxy.proxy(new Object[]{message}, linkInRoomVideoGuestWidget, LinkInRoomVideoGuestWidget.changeQuickRedirect, false, 11396).isSupported) {
                return;
            }
            HashMap hashMap = new HashMap();
            // Unlike the -1 branch, the message is stored here even when it is null.
            hashMap.put("error_msg", message);
            LiveInteractLogger.log("rtc_on_error", hashMap, LinkPkDataManager.getInstance());
            ToastUtils.showToast(2131571458);
            LinkInRoomVideoGuestPresenter presenter = linkInRoomVideoGuestWidget.guestPresenter;
            if (!PatchProxy.proxy(new Object[0], presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12364).isSupported) {
                // The flag is set before onLinkStopped runs, so it is already true during that
                // call.
                presenter.rtcErrorOccurred = true;
                presenter.onLinkStopped();
            }
        }
    }
}
