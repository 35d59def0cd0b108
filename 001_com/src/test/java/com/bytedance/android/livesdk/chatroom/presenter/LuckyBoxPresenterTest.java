/*
 * Checks the lucky box presenter bound to a fake view. A list response becomes boxes on the view,
 * a box event on the bus shows one more, and a countdown reports the seconds left until opening.
 * RxJava's computation scheduler is swapped for a TestScheduler, so timers advance only when the
 * test moves its clock. tearDown resets the plugins so later tests get the usual schedulers.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.LuckyBoxEvent;
import com.bytedance.android.livesdk.chatroom.model.RoomInfo;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.ObservableTransformer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxPresenterTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsRunningBoxesOfTheListAndTheBusAndCountsDownToTheOpening() {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets the test clock, so timed work waits
        // for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        FakeView view = new FakeView();
        LuckyBoxPresenter presenter = new LuckyBoxPresenter();
        presenter.onBind(view);

        // Box 11 is running and box 12 is finished, so only box 11 should reach the view.
        RoomInfo running = box(11L, 100L, false);
        RoomInfo finished = box(12L, 50L, true);
        ListResponse<RoomInfo> response = new ListResponse<>();
        response.data = Arrays.asList(running, finished);
        response.extra = new Extra();
        // Server time is 2 s after the boxes' start time of 1,000,000.
        response.extra.now = 1_000_000L + 2_000L;
        new LuckyBoxResponseConsumer(presenter).accept(response);

        assertEquals(1, view.shown.size());
        FollowMessage shown = view.shown.get(0);
        assertEquals(11L, shown.boxId);
        assertEquals(100L, shown.amount);
        // Boxes taken from the list response are marked as coming from history.
        assertTrue(shown.fromHistory);

        EventBus.getInstance().post(new LuckyBoxEvent(shown));
        // The posted event reaches the bound presenter, which shows the message again, giving 2
        // entries.
        assertEquals(2, view.shown.size());

        // sent 2 s before now with a 3 s delay: opens in 1 s
        shown.sendTime = LiveNtpUtil.getServerTime() - 2_000L;
        shown.delayTime = 3;
        List<Integer> ticks = new ArrayList<>();
        // The callback records the seconds left at each tick.
        presenter.startCountdown(shown, (message, secondsLeft) -> ticks.add(secondsLeft));
        // Five seconds of clock time covers the 1 s to opening. The main looper is then drained so
        // any ticks it holds are delivered.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // One tick at 1 s left and a final tick at 0, with nothing after the opening.
        assertEquals(Arrays.asList(1, 0), ticks);
    }

    private static RoomInfo box(long id, long diamonds, boolean finished) {
        RoomInfo info = new RoomInfo();
        info.id = id;
        info.count = diamonds;
        info.startTime = 1_000_000;
        info.finished = finished;
        return info;
    }

    /**
     * A minimal view that records the boxes it is asked to show and ignores results and errors.
     */
    private static final class FakeView implements LuckyBoxPresenter.IView {
        final List<FollowMessage> shown = new ArrayList<>();
        /**
         * The registry is never moved out of its initial state.
         */
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public void showBox(FollowMessage message) {
            shown.add(message);
        }

        @Override
        public void onResult(ActionResult result) {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() {
            // Passes the stream through unchanged, so subscriptions in the test are not tied to a
            // lifecycle.
            return upstream -> upstream;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
