package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The guest's RTC listener while linked (LinkInRoomVideoGuestWidget's): the engine calls it on a
 * thread of its own; an event goes to the link log on the main thread, and a failure there is
 * logged (RtcInfoErrorConsumer).
 */
public class LinkInRoomVideoGuestWidget$1 implements Client.Listener {
    public static ChangeQuickRedirect patchRedirect;
    final LinkInRoomVideoGuestWidget outer;

    LinkInRoomVideoGuestWidget$1(LinkInRoomVideoGuestWidget outer) {
        this.outer = outer;
    }

    @Override
    public void onInfo(int what, long code, Object... args) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> RtcStateLogger.logEvent("rtc_on_info", what, code, args, null), RtcInfoErrorConsumer.instance);
    }

    /** An engine error ends the guest's link, as a link that cannot go on. */
    @Override
    public void onError(int what, long code, Exception exception) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    RtcStateLogger.logEvent("rtc_on_error", what, code, null, exception);
                    outer.guestPresenter.onLinkStopped();
                }, RtcInfoErrorConsumer.instance);
    }
}
