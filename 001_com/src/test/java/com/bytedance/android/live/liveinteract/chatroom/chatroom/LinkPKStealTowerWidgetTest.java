package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * A PK enters its steal tower: the panel shows the tower, this side's gifts since its start count
 * towards its span, the seconds run down, and the finished tower goes; with no tower up yet the
 * panel stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkPKStealTowerWidgetTest {
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        LinkCrossRoomDataHolder.inst().reset();
    }

    private void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTowerShowsCountsDownAndGoes() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        OpenPlatformServer server = LinkTestRoom.startServer();
        long channel = server.linkMic.openChannel(9990, 1);
        ApiServiceProvider.getInstance().getService(LinkPKApi.class).openBattle(channel, 0, 1, 300).blockingFirst();
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        holder.channelId = channel;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkPKStealTowerWidget widget = LinkTestRoom.loadInRoom(activity, new DataCenter(), LinkPKStealTowerWidget.class);

        // the PK runs but its tower is not up: nothing shows, the tower is asked for again
        holder.put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK);
        advance(0);
        assertEquals(View.GONE, widget.contentView.getVisibility());

        server.linkMic.openStealTower(channel, 10, 60, 5);
        advance(LinkPkStealTowerPresenterSeconds.RETRY);
        advance(0);
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        holder.put("data_pk_left_score", 25);
        assertEquals("15/50", widget.viewHolder.countView.getText().toString());
        assertEquals("Steal the tower: 5 s", widget.labelView.getText().toString());

        advance(2);
        assertEquals("3", widget.viewHolder.countdownView.getText().toString());
        advance(3);
        assertEquals((Integer) holder.stealTowerState.finished, holder.get("data_steal_tower_state"));
        // a moment later the finished tower goes
        advance(LinkPKStealTowerWidget.HIDE_SECONDS + 1);
        assertEquals(View.GONE, widget.contentView.getVisibility());
        assertFalse(widget.presenter.active);
    }

    /** The presenter's wait before it asks again. */
    private static final class LinkPkStealTowerPresenterSeconds {
        static final long RETRY = com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkPkStealTowerPresenter.RETRY_SECONDS;
    }
}
