package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.LiveBroadcastContext;
import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveBroadcastFragmentTest;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.dialog.ktv.KtvAnchorScoreFinishFragment;
import com.bytedance.android.live.broadcast.dialog.ktv.SongsDialogFragment;
import com.bytedance.android.live.broadcast.dialog.ktv.view.KtvSingTopView;
import com.bytedance.android.live.broadcast.draw.SelectSongPanelViewHolder;
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel;
import com.bytedance.android.live.broadcast.viewmodel.ktv.MidiScorer;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.avframework.livestreamv2.filter.AudioFilterManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The KTV piece of the broadcast screen: the interaction menu's KTV entry opens the songs panel, which lists the local
 * server's songs; picking one downloads its lyrics and, as nothing is sung yet, it plays with them;
 * a scored song ends with its score.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvAnchorWidgetTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theInteractionMenusKtvEntryOpensTheSongsPanelWhoseSongPickedPlaysWithItsLyrics() throws Exception {
        FragmentActivity activity = local.activity();
        LiveBroadcastFragment fragment = broadcast(activity);
        RecyclerView list = openSongsPanel(activity, fragment);
        // The popular songs' title, then the first page of songs.
        assertEquals(3, list.getAdapter().getItemCount());
        SelectSongPanelViewHolder row = (SelectSongPanelViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("morning light", ((TextView) row.itemView.findViewById(R.id.songs_name)).getText().toString());

        row.itemView.findViewById(R.id.songs_select).performClick();
        KtvAnchorViewModel viewModel = new ViewModelProvider(activity).get(KtvAnchorViewModel.class);
        waitFor(() -> viewModel.getLyrics().getValue() != null);
        assertEquals(row.musicPanel.music.id, viewModel.getCurrentSongId());
        assertEquals(1, viewModel.getSelectedSongs().getValue().size());
        assertEquals("Wake up to the morning light", viewModel.getLyrics().getValue().get(0).text);
        TextView songName = fragment.getView().findViewById(R.id.ktv_song_name);
        assertEquals("morning light", songName.getText().toString());
        // While the song is sung the anchor runs KTV, which other games ask about.
        assertTrue(LiveBroadcastContext.inst().isKtvMode());
        assertTrue(fragment.getView().findViewById(R.id.ktv_lyric_line).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSingingBarCutsTheSongOnceConfirmedAndTheNextPickedIsSung() throws Exception {
        FragmentActivity activity = local.activity();
        LiveBroadcastFragment fragment = broadcast(activity);
        RecyclerView list = openSongsPanel(activity, fragment);
        KtvAnchorViewModel viewModel = new ViewModelProvider(activity).get(KtvAnchorViewModel.class);
        SelectSongPanelViewHolder first = (SelectSongPanelViewHolder) list.findViewHolderForAdapterPosition(1);
        SelectSongPanelViewHolder second = (SelectSongPanelViewHolder) list.findViewHolderForAdapterPosition(2);
        first.itemView.findViewById(R.id.songs_select).performClick();
        waitFor(() -> viewModel.getLyrics().getValue() != null);
        second.itemView.findViewById(R.id.songs_select).performClick();
        waitFor(() -> viewModel.getSelectedSongs().getValue().size() == 2);
        // The lyrics view set the song ready (no scoring in these settings).
        assertEquals(Integer.valueOf(4), viewModel.getStatus().getValue());

        KtvSingTopView top = fragment.getView().findViewById(R.id.ktv_sing_top);
        top.findViewById(R.id.ktv_sing_cut).performClick();
        // Asked first: cancelling keeps the song.
        top.getConfirmDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(first.musicPanel.music.id, viewModel.getCurrentSongId());
        top.findViewById(R.id.ktv_sing_cut).performClick();
        top.getConfirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.musicPanel.music.id, viewModel.getCurrentSongId());
        assertEquals(1, viewModel.getSelectedSongs().getValue().size());
        assertEquals(second.musicPanel.music.songName,
                ((TextView) top.findViewById(R.id.ktv_song_name)).getText().toString());
    }

    @Test
    public void aScoredSongEndsWithTheShareOfItsNotesSungInTune() throws Exception {
        com.bytedance.android.livesdk.config.KtvConfig scoring = new com.bytedance.android.livesdk.config.KtvConfig();
        scoring.ktvScoreEnabled = 1;
        LiveConfigSettingKeys.LIVE_KTV_CONFIG.setValue(scoring);
        // the pitch is read each 100 ms and hits a note within a semitone; half a note hit counts it sung
        LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.setValue(100L);
        LiveConfigSettingKeys.LIVE_KTV_SCORE_RANGE.setValue(1);
        LiveConfigSettingKeys.LIVE_KTV_SCORE_HIT_RATE.setValue(50);
        try {
            FragmentActivity activity = local.activity();
            LiveBroadcastFragment fragment = broadcast(activity);
            KtvAnchorViewModel viewModel = new ViewModelProvider(activity).get(KtvAnchorViewModel.class);
            // The singer holds 60 all song long: the first line's note; the second line's is 64.
            viewModel.setMidiScorer(new MidiScorer(new AudioFilterManager() {
                @Override
                public int getSingingPitch() {
                    return 60;
                }
            }));
            RecyclerView list = openSongsPanel(activity, fragment);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.songs_select).performClick();
            waitFor(() -> viewModel.getMidiSegments().getValue() != null);
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ktv_midi_view).getVisibility());

            // the song's 30 seconds; its end is seen within the next second
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
            KtvAnchorScoreFinishFragment score = (KtvAnchorScoreFinishFragment) activity.getSupportFragmentManager().findFragmentByTag("ktv_score");
            assertEquals(50f, score.getScoreValue(), 0.001f);
        } finally {
            LiveConfigSettingKeys.LIVE_KTV_CONFIG.setValue(null);
            LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.setValue(null);
            LiveConfigSettingKeys.LIVE_KTV_SCORE_RANGE.setValue(null);
            LiveConfigSettingKeys.LIVE_KTV_SCORE_HIT_RATE.setValue(null);
        }
    }

    private static LiveBroadcastFragment broadcast(FragmentActivity activity) {
        // The download reports from its own thread; its steps come back through the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Evening songs", 3, 0).blockingFirst().data;
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The songs panel opened from the broadcast screen's interaction menu, its list laid out. */
    private static RecyclerView openSongsPanel(FragmentActivity activity, LiveBroadcastFragment fragment) {
        LiveBroadcastFragmentTest.tapInteractionMenu("ktv");
        SongsDialogFragment panel = (SongsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ktv_songs");
        RecyclerView list = panel.getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Waits for the download's thread in real time; the main looper's clock stays put, as moving it on
     * while a slow download runs would end the song sung (its 30 seconds) before the next one is picked.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
