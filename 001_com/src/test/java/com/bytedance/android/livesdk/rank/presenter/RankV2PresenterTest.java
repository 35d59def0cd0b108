/*
 * Drives RankV2Presenter through empty, answered, failed and refreshed states against a view that
 * records each whole-list call and each single-item call. The test then checks the order and count
 * of those calls.
 */
package com.bytedance.android.livesdk.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.rank.contract.DailyRankCallbacks;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hourly rank sheet's loader: a blank list of ten rows until the first answer (once between
 * refreshes), then the answered list with the server's time, and a failed tab's answer as no list.
 */
@RunWith(RobolectricTestRunner.class)
public class RankV2PresenterTest {

    /**
     * Every DailyRankResult passed to onRankLoaded, in arrival order. Index 0 is the placeholder,
     * index 1 the answer, and index 2 the placeholder after the refresh.
     */
    private final List<DailyRankResult> loaded = new ArrayList<>();
    /**
     * Each onRankItemLoaded call, stored as a pair of the result and its position.
     */
    private final List<Object[]> items = new ArrayList<>();

    private final DailyRankCallbacks.DailyRankListener view = new DailyRankCallbacks.DailyRankListener() {
        @Override
        public void onError(Exception exc) {
        }

        @Override
        public void onRankItemLoaded(DailyRankResult dailyRankResult, int position) {
            items.add(new Object[]{dailyRankResult, position});
        }

        @Override
        public void onRankLoaded(DailyRankResult dailyRankResult) {
            loaded.add(dailyRankResult);
        }
    };

    @Test
    public void placeholderOnceThenTheAnsweredListWithServerTime() {
        RankV2Presenter presenter = new RankV2Presenter(view, 7L, 42L);
        presenter.onEmpty();
        // A second onEmpty before any refresh adds nothing, so the list size stays at one.
        presenter.onEmpty();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0).isPlaceholder);
        assertEquals(10, loaded.get(0).ranks.size());

        BaseResponse2<DailyRankResult, Extra> answer = new BaseResponse2<>();
        answer.data = new DailyRankResult();
        answer.extra = new Extra();
        answer.extra.now = 1234L;
        // A message with what 12 that carries the response is handled directly. The result handed
        // on has serverTime set from extra.now, here 1234.
        presenter.handleMsg(Message.obtain(null, 12, answer));
        assertEquals(2, loaded.size());
        assertEquals(1234L, loaded.get(1).serverTime);

        // A what 16 message that carries an exception reaches onRankItemLoaded with a null result
        // and position 16.
        presenter.handleMsg(Message.obtain(null, 16, new Exception("offline")));
        assertNull(items.get(0)[0]);
        assertEquals(16, items.get(0)[1]);

        // onRefresh arms the placeholder again, so the next onEmpty adds a third list.
        presenter.onRefresh();
        presenter.onEmpty();
        assertEquals(3, loaded.size());
    }
}
