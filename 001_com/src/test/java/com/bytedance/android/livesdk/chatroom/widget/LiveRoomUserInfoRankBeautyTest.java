/*
 * Opens a room through LiveRoomFragmentTest, posts rank and beauty events on the SDK's EventBus,
 * and checks the card's rank text and beauty icon after draining the main looper. Both views start
 * hidden and follow each event in both directions.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.model.BeautyState;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.rank.model.RankEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The anchor's hourly rank and beauty, posted on the SDK's bus, reach the room's anchor card. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserInfoRankBeautyTest {

    /**
     * Clears the services the room registered, so the next test opens its room afresh.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theHourlyRankShowsOnTheCardWhileTheAnchorIsRanked() {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7201, "Rank night", "anchor", 5));
        TextView rank = fragment.getView().findViewById(R.id.user_info_rank);
        assertEquals(View.GONE, rank.getVisibility());

        // A rank of 3 shows the line with the text "Hourly rank No.3".
        EventBus.getInstance().post(new RankEvent(3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals("Hourly rank No.3", rank.getText().toString());

        // A rank of 0 counts as unranked and hides the line again.
        EventBus.getInstance().post(new RankEvent(0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, rank.getVisibility());
    }

    @Test
    public void theBeautyIconShowsWhileTheAnchorsBeautyIsOn() {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7202, "Beauty night", "anchor", 5));
        View icon = fragment.getView().findViewById(R.id.user_info_beauty);
        assertEquals(View.GONE, icon.getVisibility());

        // Beauty on shows the icon, and the later false event hides it.
        EventBus.getInstance().post(new BeautyState(true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, icon.getVisibility());

        EventBus.getInstance().post(new BeautyState(false));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, icon.getVisibility());
    }
}
