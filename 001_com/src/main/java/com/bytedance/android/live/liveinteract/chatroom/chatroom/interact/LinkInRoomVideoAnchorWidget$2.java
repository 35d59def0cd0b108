package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The anchor's RTC listener while viewers are linked (LinkInRoomVideoAnchorWidget's): the engine
 * calls it on a thread of its own; each event is handled on the main thread (handleResult,
 * handleError), and a failure there is logged (RtcInfoErrorConsumer2, RtcErrorConsumer2).
 */
public class LinkInRoomVideoAnchorWidget$2 implements Client.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LinkInRoomVideoAnchorWidget outer;

    LinkInRoomVideoAnchorWidget$2(LinkInRoomVideoAnchorWidget outer) {
        this.outer = outer;
    }

    @Override
    public void onInfo(int what, long code, Object... args) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnchorIntegerResultConsumer(this, what, code, args), RtcInfoErrorConsumer2.INSTANCE);
    }

    @Override
    public void onError(int what, long code, Exception exception) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> handleError(what, code, exception), RtcErrorConsumer2.INSTANCE);
    }

    /** An engine event of the anchor's link goes to the link log. */
    final void handleResult(int what, long code, Object[] args, Integer ignored) {
        RtcStateLogger.logEvent("rtc_on_info", what, code, args, null);
    }

    /** An engine error goes to the link log and the link state log, under the anchor's role. */
    final void handleError(int what, long code, Exception exception) {
        RtcStateLogger.logEvent("rtc_on_error", what, code, null, exception);
        RtcStateLogger.logError(1, (int) code, "code: " + code + ", desc: " + (exception == null ? null : exception.getMessage()),
                "anchor", "normal", String.valueOf(what));
    }
}
