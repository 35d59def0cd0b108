package com.bytedance.android.live.broadcast.bgbroadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.android.live.broadcast.LiveOffset;
import com.bytedance.android.live.broadcast.pk.PkController;
import com.bytedance.android.livesdk.bus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The game (screen-record) broadcast's background service, which keeps the broadcast going while the
 * anchor is in the game. The screen-capture permission's answer is kept for it (a screen-record
 * start waits for one: MediaProjectionInterceptor). Created, it follows the stream's state
 * (BgBroadcastStateMonitor: it stops itself once the stream stops), the size of the video sent
 * (LiveOffset on the EventBus) and the outcome of the anchor's PK requests (its PkController).
 */
public class BgBroadcastServiceImpl extends Service {
    private static Intent projectionIntent;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private BgBroadcastServiceStreamStateListener stateListener;
    private PkController pkController;
    private LiveOffset videoSize;
    private int pkStatus = -1;

    /** The screen-capture permission's answer, null until the anchor has given it. */
    public static Intent getProjectionIntent() {
        return projectionIntent;
    }

    public static void setProjectionIntent(Intent intent) {
        projectionIntent = intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pkController = new PkController(new BgBroadcastServiceLiveStateListener(this));
        stateListener = new BgBroadcastServiceStreamStateListener(this);
        BgBroadcastStateMonitor.addListener(stateListener);
        disposables.add(EventBus.getInstance().register(LiveOffset.class).subscribe(new BgBroadcastServiceEventConsumer(this)));
    }

    /** A PK request's outcome (0 once answered, or the server's error code first). */
    void _lambda$onCreate$0$BgBroadcastServiceImpl(int status) {
        pkStatus = status;
    }

    /** The stream stopped: the service is no longer needed. */
    void _lambda$onCreate$1$BgBroadcastServiceImpl(int state) {
        if (state == BgBroadcastStateMonitor.STATE_STOPPED) {
            stopSelf();
        }
    }

    void _lambda$onCreate$2$BgBroadcastServiceImpl(LiveOffset size) {
        videoSize = size;
    }

    /** The anchor's PK requests while in the game. */
    public PkController getPkController() {
        return pkController;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public LiveOffset getVideoSize() {
        return videoSize;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        BgBroadcastStateMonitor.removeListener(stateListener);
        disposables.dispose();
        pkController.release();
        super.onDestroy();
    }
}
