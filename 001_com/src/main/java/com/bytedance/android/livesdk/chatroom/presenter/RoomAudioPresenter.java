package com.bytedance.android.livesdk.chatroom.presenter;

import android.util.Log;

import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The room's audio comment settings, asked of the live server as the room layer opens: whether the
 * viewers may send voice comments and whether those play by themselves (never in an audio room, where
 * they would talk over the anchor). {@link RoomAudioConfigConsumer} keeps them in the room's data.
 */
public class RoomAudioPresenter {
    public static ChangeQuickRedirect quickRedirect;
    public final DataCenter dataCenter;
    /** The room is an audio-only room. */
    public final boolean isAudioMode;

    public RoomAudioPresenter(DataCenter dataCenter, boolean isAudioMode) {
        this.dataCenter = dataCenter;
        this.isAudioMode = isAudioMode;
    }

    /** Asks for the settings of room {@code roomId}; a failure leaves the defaults (allowed, auto play). */
    public Disposable fetchAudioConfig(long roomId) {
        return io.reactivex.Observable.defer(() -> AppDependenciesImpl.getInstance().getNetworkClient().create(RoomRetrofitApi.class)
                        .fetchAudioChatConfig(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomAudioConfigConsumer(this),
                        error -> Log.w("RoomAudioPresenter", "the audio comment settings did not come", error));
    }
}
