package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.broadcast.LiveOffset;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * What the game broadcast's stream tells while the anchor plays: the size of the video it sends
 * (BroadcastEventConsumer), and its errors, each told on the main thread (a weak or lost network is
 * also reported as livesdk_anchor_network_error).
 */
public class GameEventHandler {
    public static ChangeQuickRedirect patchRedirect;

    public static final int ERROR_NETWORK_WEAK = 1;
    public static final int ERROR_NETWORK_LOST = 2;
    public static final int ERROR_CAPTURE = 3;

    final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveOffset videoSize;

    public GameEventHandler(Context context) {
        this.context = context;
    }

    /** Follows the sizes of the stream's video. */
    public Disposable follow(Observable<LiveOffset> sizes) {
        return sizes.subscribe(new BroadcastEventConsumer(this), NoOpConsumer.INSTANCE);
    }

    void onEvent(LiveOffset size) {
        videoSize = size;
    }

    public LiveOffset getVideoSize() {
        return videoSize;
    }

    /** The video is wider than high: the game is played in landscape. */
    public boolean isLandscape() {
        return videoSize != null && videoSize.getWidth() > videoSize.getHeight();
    }

    /** The stream failed: [type] ERROR_NETWORK_WEAK, ERROR_NETWORK_LOST, ERROR_CAPTURE, or another failure. */
    public void onStreamError(int type) {
        Runnable tell;
        switch (type) {
            case ERROR_NETWORK_WEAK:
                tell = new NetworkError1Reporter(this);
                break;
            case ERROR_NETWORK_LOST:
                tell = new NetworkError2Reporter(this);
                break;
            case ERROR_CAPTURE:
                tell = new ErrorToastRunnable(this);
                break;
            default:
                tell = new ErrorStringToastRunnable(this);
                break;
        }
        handler.post(tell);
    }
}
