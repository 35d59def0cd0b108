// Stands in for the host app's LivePlayActivity (not in the tree): the host's page that a room is
// watched in. It shows the live SDK's room screen for the room id it was opened with, entered from
// where the extras say. Opened again for another room, it shows that room once the current one is gone
// (LivePlayRunnable), and it keeps what the room last told it (LivePlayEvent).
package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.depend.event.LivePlayEvent;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LivePlayActivity extends FragmentActivity {
    public static final String EXTRA_ROOM_ID = "live.intent.extra.ROOM_ID";

    LiveRoomFragment roomFragment;
    FrameLayout container;
    /** What the room last told the page (LivePlayEvent); null before. */
    Bundle playEventData;
    /** Run once the page's current work is done (LivePlayRunnable). */
    Runnable pendingTask;

    public static void open(Context context, long roomId, Bundle bundle) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public long getRoomId() {
        return getIntent().getLongExtra(EXTRA_ROOM_ID, 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        ((AutoDisposeObservable) EventBus.getInstance().toObservable(LivePlayEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind(this)))
                .subscribe(new LivePlayRoomConsumer(this));
        showRoom();
    }

    /** Another room opened in this page: the current room screen goes, then the new one shows. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (roomFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(roomFragment).commitNowAllowingStateLoss();
            roomFragment = null;
        }
        pendingTask = this::showRoom;
        container.post(new LivePlayRunnable(this));
    }

    void runPendingTask() {
        Runnable task = pendingTask;
        pendingTask = null;
        if (task != null && !isFinishing()) {
            task.run();
        }
    }

    void showRoom() {
        Room room = new Room();
        room.setId(getRoomId());
        String enterFrom = getIntent().getStringExtra("enter_from");
        roomFragment = LiveRoomFragment.newInstance(room, enterFrom == null ? "" : enterFrom, "live_play");
        getSupportFragmentManager().beginTransaction().add(container.getId(), roomFragment, "live_room").commitNow();
    }
}
