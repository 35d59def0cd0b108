package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.RoomMessageBody;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

/**
 * The room's push bar: a push put in the data center ("data_room_push", a {@link RoomMessageBody}) shows its
 * text over the room for {@link #PUSH_SECONDS} seconds; each second's tick counts it down, and the bar hides
 * at the end. A newer push replaces the one showing.
 */
public class RoomPushWidget extends LiveRecyclableWidget implements IWidget, Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;
    /** How long a push shows (s): the duration the room's pushes are made with. */
    static final int PUSH_SECONDS = 10;

    private TextView pushText;
    /** Seconds the current push still shows. */
    int remainingSeconds;
    private Disposable countdown;

    @Override
    public int getLayoutId() {
        return R.layout.room_push_widget;
    }

    @Override
    public void onLoad(Object... args) {
        pushText = (TextView) contentView.findViewById(R.id.room_push_text);
        dataCenter.observe("data_room_push", this);
    }

    @Override
    public void onChanged(KVData data) {
        Object push = data == null ? null : data.getData();
        if (push instanceof RoomMessageBody && ((RoomMessageBody) push).content != null) {
            show(((RoomMessageBody) push).content);
        }
    }

    private void show(String content) {
        stopCountdown();
        pushText.setText(content);
        pushText.setVisibility(View.VISIBLE);
        remainingSeconds = PUSH_SECONDS;
        countdown = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomPushTickConsumer(this), new RoomPushErrorConsumer(this));
    }

    /** A second passed: the push hides once its time is up. */
    void onTick() {
        remainingSeconds--;
        if (remainingSeconds <= 0) {
            stopCountdown();
            pushText.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        stopCountdown();
        if (pushText != null) {
            pushText.setVisibility(View.GONE);
        }
        IWidget.super.handleError(throwable);
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }

    @Override
    public void onUnload() {
        stopCountdown();
        dataCenter.removeObserver(this);
    }
}
