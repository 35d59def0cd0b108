/*
 * Consumer that routes an RTC client error to the audio widget by the error type captured at
 * construction; the emitted Integer is cast but unused. Type -3 logs rtc_on_error, shows a toast
 * and has the presenter close the link marked as stopped by error. Type -2 passes the code and
 * message to handleRtcFailure. Type -1 logs a turn-on failure, resets the presenter's link state,
 * calls the leave API for the room and shows a toast. Any other type does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.RtcStateLogger;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomAudioPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.ThrowableForwardConsumer;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class RtcStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioWidget.RtcClientListener listener;
    private final int errorType;
    /**
     * Held as a long but cast to int for types -2 and -1, so only its low 32 bits reach the
     * widget; for example, 4294967297L becomes 1.
     */
    private final long errorCode;
    /**
     * All three handled cases call getMessage on this exception, so it must be non-null whenever
     * errorType is -3, -2 or -1.
     */
    private final Exception exception;

    RtcStateConsumer(LinkInRoomAudioWidget.RtcClientListener rtcClientListener, int i, long j, Exception exc) {
        this.listener = rtcClientListener;
        this.errorType = i;
        this.errorCode = j;
        this.exception = exc;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10513).isSupported) {
            LinkInRoomAudioWidget.RtcClientListener rtcClientListener = this.listener;
            int i = this.errorType;
            long j = this.errorCode;
            Exception exc = this.exception;
            Integer num = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), Long.valueOf(j), exc, num}, rtcClientListener, LinkInRoomAudioWidget.RtcClientListener.patchRedirect, false, 10516).isSupported) {
                switch (i) {
                    case -3: {
                        LinkInRoomAudioWidget linkInRoomAudioWidget = rtcClientListener.widget;
                        String message = exc.getMessage();
                        if (!PatchProxy.proxy(new Object[]{message}, linkInRoomAudioWidget, LinkInRoomAudioWidget.patchRedirect, false, 10547).isSupported) {
                            Map hashMap = new HashMap();
                            // A null message leaves error_msg out of the map instead of storing a
                            // null value.
                            if (message != null) {
                                hashMap.put("error_msg", message);
                            }
                            LiveInteractLogger.logEvent("rtc_on_error", hashMap, LinkPkDataManager.getInstance());
                            ToastUtils.showToast(2131571458);
                            LinkInRoomAudioPresenter presenter = linkInRoomAudioWidget.presenter;
                            if (!PatchProxy.proxy(new Object[0], presenter, LinkInRoomAudioPresenter.patchRedirect, false, 12232).isSupported) {
                                // The flag is set before notifyLinkClosed, so it already reads
                                // true while the close runs.
                                presenter.stoppedByError = true;
                                presenter.notifyLinkClosed();
                            }
                            return;
                        }
                        return;
                    }
                    case -2:
                        rtcClientListener.widget.handleRtcFailure((int) j, exc.getMessage());
                        return;
                    case -1: {
                        LinkInRoomAudioWidget linkInRoomAudioWidget = rtcClientListener.widget;
                        int code = (int) j;
                        String message = exc.getMessage();
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, linkInRoomAudioWidget, LinkInRoomAudioWidget.patchRedirect, false, 10588).isSupported) {
                            Map hashMap = new HashMap();
                            hashMap.put("error_code", Integer.valueOf(code));
                            if (message != null) {
                                hashMap.put("error_msg", message);
                            }
                            LiveInteractLogger.logEvent("rtc_turn_on_failed", hashMap, LinkPkDataManager.getInstance());
                            // The state is read before the reset steps below run; the error log at
                            // the end reads it again after the reset.
                            RtcStateLogger.logStatus(linkInRoomAudioWidget.presenter.getCurrentState().toString(), 1, code);
                            LinkInRoomAudioPresenter presenter = linkInRoomAudioWidget.presenter;
                            if (!PatchProxy.proxy(new Object[0], presenter, LinkInRoomAudioPresenter.patchRedirect, false, 12237).isSupported) {
                                // Only the flag for the current mode is cleared: primaryActive
                                // when primaryMode is true, otherwise secondaryActive.
                                if (presenter.primaryMode) {
                                    presenter.primaryActive = false;
                                } else {
                                    presenter.secondaryActive = false;
                                }
                                // A null engine is skipped, so the reset still goes on when no
                                // engine exists.
                                if (presenter.rtcEngine != null) {
                                    presenter.rtcEngine.stop();
                                }
                                // linkedUsers is cleared locally before the leave request is even
                                // sent, so the list stays empty even if that request later fails.
                                presenter.linkedUsers.clear();
                                ((AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class).leave(presenter.room.getId()).as(presenter.autoDispose())).subscribe(NoOpConsumer.INSTANCE, new ThrowableForwardConsumer(presenter));
                                // SessionStats is handed the value 0 only after the local reset
                                // and the leave request have been started.
                                SessionStats.getInstance().onValue(Integer.valueOf(0));
                            }
                            ToastUtils.showToast(2131571456);
                            // Builds text such as "code: 1001, desc: timeout"; a null message
                            // appends as "null".
                            StringBuilder builder = new StringBuilder("code: ");
                            builder.append(code);
                            builder.append(", desc: ");
                            builder.append(message);
                            RtcStateLogger.logError(1, 107, builder.toString(), "audience", "normal", linkInRoomAudioWidget.presenter.getCurrentState().toString());
                        }
                        return;
                    }
                    // Positive types and anything below -3 fall here and are ignored.
                    default:
                        return;
                }
            }
        }
    }
}
