package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The guest's RTC listener while linked (LinkInRoomVideoGuestWidget's): the engine calls it on a
 * thread of its own; an event goes to the link log on the main thread, an error to RtcErrorConsumer,
 * and a failure there is logged (RtcInfoErrorConsumer).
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

    /**
     * An engine error: -1 the engine could not start (the guest leaves the link), -2 a failure the
     * widget shows, -3 an error that ends the link (RtcErrorConsumer).
     */
    @Override
    public void onError(int what, long code, Exception exception) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RtcErrorConsumer(this, what, code, exception), RtcInfoErrorConsumer.instance);
    }
}
