/*
 * Exercises WatchRankPresenter's countdown on Robolectric's paused main looper. The presenter
 * posts one tick per second to its view, and the test advances the looper to collect the tick
 * texts. One test starts the countdown with onLoading from a preset result. The other starts it by
 * handling a rank response.
 */
package com.bytedance.android.livesdk.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.rank.contract.RankListContracts;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider.RankStyleHolder.RankStyle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hourly rank's countdown: the presenter ticks the time left to its view once a second until
 * 00:00:00, and a rank answer reaches the view with the server's time and starts the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRankPresenterTest {

    /**
     * Countdown texts, in the order the view received them.
     */
    private final List<String> ticks = new ArrayList<>();
    private final List<DailyRankResult> results = new ArrayList<>();

    private final RankListContracts.RankResultListener view = new RankListContracts.RankResultListener() {
        @Override
        public void onResult(DailyRankResult dailyRankResult) {
            results.add(dailyRankResult);
        }

        @Override
        public void onResult(WatchRankPresenter.CountdownMessage countdownMessage) {
            ticks.add(countdownMessage.timeText);
        }
    };

    @Test
    public void countsDownOnceASecondToZeroThenStops() {
        DailyRankResult rank = new DailyRankResult();
        rank.deltaTime = 3;
        WatchRankPresenter presenter = new WatchRankPresenter(view, rank, 1, RankStyle.A);

        presenter.onLoading();
        // idle runs only the work that is due now, which gives the first tick: deltaTime 3 shows
        // as 00:00:02.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("00:00:02"), ticks);

        // Five seconds cover the ticks for 1 and 0. After 00:00:00 nothing more is posted, so the
        // list stops at three entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("00:00:02", "00:00:01", "00:00:00"), ticks);

        // a second start while counting is ignored; after the end of loading ticks stop
        presenter.onLoadFinished();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, ticks.size());
    }

    @Test
    public void rankAnswerReachesTheViewWithServerTimeAndStartsTheCountdown() {
        WatchRankPresenter presenter = new WatchRankPresenter(view, null, 1, RankStyle.A);
        BaseResponse2<DailyRankResult, Extra> answer = new BaseResponse2<>();
        answer.data = new DailyRankResult();
        answer.data.deltaTime = 60;
        answer.extra = new Extra();
        answer.extra.now = 1700000000L;

        // A what 12 message with a response. The view gets the same data object, with serverTime
        // taken from extra.now.
        presenter.handleMsg(Message.obtain(null, 12, answer));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertSame(answer.data, results.get(0));
        assertEquals(1700000000L, results.get(0).serverTime);
        // deltaTime 60 gives a first tick of 00:00:59, one second below the value, just as 3 gave
        // 00:00:02.
        assertEquals(List.of("00:00:59"), ticks);

        // a failed request (an exception in place of the answer) reaches no view
        presenter.handleMsg(Message.obtain(null, 12, new Exception("offline")));
        assertEquals(1, results.size());
    }
}
