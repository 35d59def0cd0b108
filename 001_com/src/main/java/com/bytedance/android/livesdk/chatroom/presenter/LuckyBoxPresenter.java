package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.event.LuckyBoxEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The lucky box of an ordinary room: takes the boxes of the room's LUCKY_BOX messages and of the
 * bus's {@link LuckyBoxEvent}s and, when it is bound, the room's box list asked of the server; shows
 * each box that is still running and counts down, once a second, the seconds left before it opens.
 */
public class LuckyBoxPresenter extends BasePresenter<LuckyBoxPresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    /** Whether an action on a box (a follow to rush it) is under way. */
    public boolean loading;
    /** The room's running boxes in the order they came, each once (by its box id). */
    final List<FollowMessage> boxes = new ArrayList<>();

    @Override
    public void onBind(IView view) {
        super.onBind(view);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LUCKY_BOX.getIntType(), this);
        }
        ((AutoDisposeObservable) EventBus.getInstance().observe(LuckyBoxEvent.class).as(bindToLifecycle()))
                .subscribe(new LuckyBoxEventConsumer(this), new LuckyBoxFailureConsumer(this));
        Room room = dataCenter != null ? (Room) dataCenter.get("data_room") : null;
        if (room != null) {
            fetchBoxes(room.getId());
        }
    }

    /** Asks the server for the room's running boxes; each is shown as a box message is. */
    public void fetchBoxes(long roomId) {
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchLuckyBoxList(roomId)
                .compose(RxUtils.createSubject()).as(bindToLifecycle()))
                .subscribe(new LuckyBoxResponseConsumer(this), new LuckyBoxFetchErrorConsumer(this));
    }

    @Override
    public String getKey() {
        return "LuckyBoxPresenter";
    }

    @Override
    public void handleError(Throwable throwable) {
        reportError(throwable);
    }

    public void onEvent(LuckyBoxEvent event) {
        if (event.message != null) {
            onMessage(event.message);
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (message instanceof FollowMessage) {
            FollowMessage box = (FollowMessage) message;
            box.fromPush = true;
            onMessage(box);
        }
    }

    /** Shows a box that is not over yet. */
    public void onMessage(FollowMessage message) {
        if (message.expired || getView() == null) {
            return;
        }
        showFollowMessage(message);
    }

    public void showFollowMessage(FollowMessage message) {
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).boxId == message.boxId) {
                boxes.remove(i);
                break;
            }
        }
        boxes.add(message);
        getView().showBox(message);
    }

    /** The box a tap on the entrance opens: the first of the room's boxes, or null. */
    public FollowMessage getCurrentBox() {
        return boxes.isEmpty() ? null : boxes.get(0);
    }

    public int getBoxCount() {
        return boxes.size();
    }

    /**
     * The seconds left to rush the box, once a second down to 0 (its opening delay and its rush
     * time), or null when it gives no rush time.
     */
    public Observable<Integer> rushCountdown(FollowMessage message) {
        long rushSeconds = message.rushDuration > 0 ? message.rushDuration : message.duration;
        if (rushSeconds <= 0) {
            return null;
        }
        int seconds = (int) (secondsToOpen(message) + rushSeconds);
        return Observable.interval(0L, 1L, TimeUnit.SECONDS).take(seconds + 1L)
                .map(new LuckyBoxValueFunction(seconds)).observeOn(AndroidSchedulers.mainThread());
    }

    /** Seconds left before the box opens (its delay counted from its send time). */
    public int secondsToOpen(FollowMessage message) {
        long now = LiveNtpUtil.getServerTime();
        return (int) Math.max(0L, message.delayTime - (now - message.sendTime) / 1000L);
    }

    /** Counts down the seconds before the box opens, telling the callback each second, 0 the last. */
    public void startCountdown(FollowMessage message, Callback callback) {
        int seconds = secondsToOpen(message);
        ((AutoDisposeObservable) Observable.interval(0L, 1L, TimeUnit.SECONDS).take(seconds + 1L)
                .map(new LuckyBoxValueFunction(seconds)).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()))
                .subscribe(new LuckyBoxIntConsumer(this, message, callback), new LuckyBoxThrowableConsumer(this));
    }

    void onTick(FollowMessage message, Callback callback, Integer secondsLeft) {
        callback.onTick(message, secondsLeft.intValue());
    }

    public interface Callback {
        void onTick(FollowMessage message, int secondsLeft);
    }

    public interface IView extends IWidget {
        void showBox(FollowMessage message);

        void onResult(ActionResult result);

        void onError(Throwable throwable);
    }
}
