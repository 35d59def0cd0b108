/*
 * Opens a live room with the short-term lottery and lottery settings on, then pushes a lottery
 * message into its message manager. It checks that the short-term bar gains one icon and loses it
 * again once the draw time passes.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lottery in the short-term bar: a lottery pushed to the room shows its icon until its draw. */
@RunWith(RobolectricTestRunner.class)
public class LotteryShortTermIndicatorTest {
    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        SettingsCache.update(new JSONObject());
    }

    @Test
    public void aWaitingLotteryShowsItsIconUntilTheDraw() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_lottery\": true, \"lottery_config\": {\"live_lottery_enable\": 1}}"));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7033, "Lottery", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        // The bar starts empty, so the later count of one can only be the lottery's icon.
        assertEquals(0, bar.getChildCount());

        LotteryEventMessage lottery = new LotteryEventMessage();
        lottery.lotteryId = 5;
        lottery.lotteryCurrentTime = System.currentTimeMillis() / 1000;
        // The draw is 3 seconds after the message's current time, both in epoch seconds.
        lottery.lotteryDrawTime = lottery.lotteryCurrentTime + 3;
        fragment.messageManager.insertMessage(lottery);
        // Each round sleeps 20 ms of real time and runs 200 ms of the main looper's virtual time,
        // stopping as soon as an icon appears; at most 50 rounds give 10 s of looper time, and the
        // assertion below fails if no icon came.
        for (int i = 0; i < 50 && bar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, bar.getChildCount());

        // Up to 50 rounds of 100 ms real sleep and 1 s of looper time wait for the icon to leave
        // after the draw.
        for (int i = 0; i < 50 && bar.getChildCount() == 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(0, bar.getChildCount());
    }
}
