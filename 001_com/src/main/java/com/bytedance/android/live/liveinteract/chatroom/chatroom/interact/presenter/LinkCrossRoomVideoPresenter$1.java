package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.RtcStateLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The cross-room link's RTC listener (LinkCrossRoomVideoPresenter's): the engine calls it on a
 * thread of its own; each event is handled on the main thread (LinkCrossRoomResultConsumer,
 * LinkCrossRoomErrorConsumer), and a failure there is logged (RtcInfoLogConsumer, RtcErrorLogConsumer).
 */
public class LinkCrossRoomVideoPresenter$1 implements Client.Listener {
    public static ChangeQuickRedirect redirectPatch;
    final LinkCrossRoomVideoPresenter presenter;

    LinkCrossRoomVideoPresenter$1(LinkCrossRoomVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInfo(int what, long code, Object... args) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkCrossRoomResultConsumer(this, what, code, args), RtcInfoLogConsumer.INSTANCE);
    }

    @Override
    public void onError(int what, long code, Exception exception) {
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkCrossRoomErrorConsumer(this, what, code, exception), RtcErrorLogConsumer.INSTANCE);
    }

    /** An engine event of the link goes to the link log. */
    final void reportInfo(int what, long code, Object[] args, Integer ignored) {
        RtcStateLogger.logEvent("rtc_on_info", what, code, args, null);
    }

    /** An engine error ends the link: it is logged, and the anchor leaves the channel. */
    final void reportError(int what, long code, Exception exception, Integer ignored) {
        RtcStateLogger.logEvent("rtc_on_error", what, code, null, exception);
        presenter.finish();
    }
}
