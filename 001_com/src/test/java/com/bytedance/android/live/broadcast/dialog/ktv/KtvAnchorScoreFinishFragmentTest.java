/*
 * Checks the KTV score page after a song. A view model with a score sum, a score count and two
 * queued songs is handed to the fragment, which shows the average and a ten second countdown. The
 * computation scheduler is replaced by a TestScheduler before anything starts, so the countdown
 * moves only when the test advances it. At the countdown's end the page is removed and the view
 * model's state is 4.
 */
package com.bytedance.android.live.broadcast.dialog.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel;
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's KTV score after a song: the average of its lines' scores, and a countdown to the next song. */
@RunWith(RobolectricTestRunner.class)
public class KtvAnchorScoreFinishFragmentTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theScoreIsTheLinesAverageAndTheCountdownClosesItForTheNextSong() {
        TestScheduler clock = new TestScheduler();
        // The scheduler is set before the fragment is shown, so the countdown is built on the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        FragmentActivity activity = local.activity();
        KtvAnchorViewModel viewModel = new ViewModelProvider(activity).get(KtvAnchorViewModel.class);
        // A sum of 270 over a count of 3 gives the 90 asserted below.
        viewModel.setScoreSum(270f);
        viewModel.setScoreCount(3);
        List<LiveMusicState> queue = new ArrayList<>();
        queue.add(new LiveMusicState(new LyricsInfo(), 1, false, "recommend"));
        queue.add(new LiveMusicState(new LyricsInfo(), 1, false, "recommend"));
        viewModel.getSelectedSongs().setValue(queue);

        KtvAnchorScoreFinishFragment score = new KtvAnchorScoreFinishFragment();
        // The view model is set on the field before show, so the page has these values when it is
        // created.
        score.viewModel = viewModel;
        score.show(activity.getSupportFragmentManager(), "score");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90f, score.getScoreValue(), 0.001f);
        assertEquals("Next song in 10 s", score.scoreText.getText().toString());

        // One second takes the countdown text from 10 to 9, and nine more seconds end it.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next song in 9 s", score.scoreText.getText().toString());

        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(score.isAdded());
        assertEquals(Integer.valueOf(4), viewModel.getState().getValue());
    }
}
