/*
 * Runs the KTV panel under Robolectric against the LocalBroadcastServer rule, whose activity hosts
 * the panel. Each test makes a room through the room API, gives it to a fresh
 * KtvAnchorViewModelV2, and shows the panel built from that view model. The view model is the
 * shared state: the tests tap the panel's views, then read tabs, song pages, lyrics, picked songs
 * and search history back from its values. Work posted to the main looper runs only when the test
 * idles it, so each tap or state change here is followed by an idle before its checks.
 */
package com.bytedance.android.live.broadcast.ktv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2;
import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvLyricUpdate;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The second KTV panel over the local server's songs: its tabs load, the start button picks the
 * recommended tab's first song, which is downloaded and sung with its lyrics, and the picked page
 * lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvDialogFragmentV2Test {
    /**
     * A new rule instance serves each test; its activity() hosts the panel and its server answers
     * the room and song requests made below.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theStartButtonSingsTheFirstRecommendedSongWithItsLyrics() {
        FragmentActivity activity = local.activity();
        // The download reports from its own thread; its steps come back through the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // blockingFirst waits on the test thread for the room API's first answer, so the room
        // exists before the view model is given it.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Evening songs", 3, 0).blockingFirst().data;
        KtvAnchorViewModelV2 viewModel = new KtvAnchorViewModelV2();
        // The room is set before the panel is created from this view model, so the panel's first
        // loads run with it in place.
        viewModel.setRoom(room);

        KtvDialogFragmentV2 panel = KtvDialogFragmentV2.create(viewModel);
        panel.show(activity.getSupportFragmentManager(), "ktv_v2");
        // Runs the tasks that the panel's show and its first loads posted to the main looper; the
        // checks below read values those tasks fill.
        shadowOf(Looper.getMainLooper()).idle();
        // the favorites' tab, then the recommended songs, the first page of them
        assertEquals(2, viewModel.getTabListV2().getValue().size());
        // Index 1 of the tab list is the recommended tab, and page 1 of getSongPages holds that
        // tab's songs, so its first entry is the song the start button later picks.
        assertEquals("hot", viewModel.getTabListV2().getValue().get(1).category);
        assertEquals("morning light", viewModel.getSongPages().getValue().get(1).get(0).music.songName);
        // The main song container shows while the song tabs are the current page; the
        // selected-page check further down expects it to turn INVISIBLE.
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.ktv_song_main_container).getVisibility());

        panel.getView().findViewById(R.id.ktv_start_text).performClick();
        // Polls for at most 5000 ms of wall time: each round sleeps 20 ms so the download can
        // progress, then idles the main looper so its posted steps run. The loop stops as soon as
        // a lyric update is set; if none comes in time it just ends and the assertions below fail.
        long end = System.currentTimeMillis() + 5000;
        while (viewModel.getLyricUpdate().getValue() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lyric update is out, the view model reports playing and the started song is
        // first in the selected list.
        assertTrue(viewModel.isPlaying());
        LiveMusicState sung = viewModel.getSelectedSongs().getValue().get(0);
        assertEquals("morning light", sung.music.songName);
        assertEquals("Wake up to the morning light", viewModel.getLyricLines().getValue().get(0).text);
        // the song's place goes out from its start, its lines with it
        KtvLyricUpdate update = viewModel.getLyricUpdate().getValue();
        assertEquals(3, update.getMode());
        assertEquals(Long.valueOf(1), update.getSongId());
        assertFalse(update.getLines().isEmpty());

        // Switching to the selected page hides the main container with INVISIBLE, not GONE, and
        // shows the selected list's container.
        panel.getView().findViewById(R.id.ktv_main_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.ktv_selected_song_list_container).getVisibility());
        assertEquals(View.INVISIBLE, panel.getView().findViewById(R.id.ktv_song_main_container).getVisibility());
        RecyclerView picked = panel.getView().findViewById(R.id.ktv_selected_list);
        // One item: only the song just started has been picked, matching the single entry read
        // from getSelectedSongs above.
        assertEquals(1, picked.getAdapter().getItemCount());
    }

    @Test
    public void theSearchPageKeepsTheAnchorsSearchesToSearchAgainTakeOutOrClear() {
        FragmentActivity activity = local.activity();
        // The search history is kept in a plugin property that outlives the view model, so it is
        // emptied before the test and again in the finally block; leftover words would shift every
        // position checked below.
        LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.setValue(new ArrayList<String>());
        try {
            Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                    .createRoom("Evening songs", 3, 0).blockingFirst().data;
            KtvAnchorViewModelV2 viewModel = new KtvAnchorViewModelV2();
            viewModel.setRoom(room);
            KtvDialogFragmentV2 panel = KtvDialogFragmentV2.create(viewModel);
            panel.show(activity.getSupportFragmentManager(), "ktv_v2");
            shadowOf(Looper.getMainLooper()).idle();
            // State 2 is set on the view model and the looper idled, so whatever the panel does on
            // that change runs before the search views are used.
            viewModel.getState().setValue(2);
            shadowOf(Looper.getMainLooper()).idle();

            EditText box = panel.getView().findViewById(R.id.ktv_search_input);
            View go = panel.getView().findViewById(R.id.ktv_search_go);
            // Three searches in order; each is idled so its history write and result load finish
            // before the next word is typed.
            for (String word : new String[]{"light", "rain", "moon"}) {
                box.setText(word);
                go.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the latest first, and below three or more a row that clears them
            RecyclerView history = panel.getView().findViewById(R.id.ktv_search_history_list);
            assertEquals(View.VISIBLE, history.getVisibility());
            // Worked count: three words plus the clearing row make 4 adapter items.
            assertEquals(4, history.getAdapter().getItemCount());
            // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list
            // is measured and laid out by hand before any row is read or tapped.
            layOut(history);
            assertEquals("moon", historyWord(history, 0));

            // a word of the history is searched again and goes first
            history.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.history_content).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("light", "moon", "rain"), viewModel.getSearchHistory());
            assertEquals("morning light", viewModel.getSearchResults().getValue().get(0).music.songName);

            // one taken out: two are left, with no row to clear them, and the next panel reads them back
            layOut(history);
            // Position 1 is now moon; its remove button leaves light and rain.
            history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove_history).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("light", "rain"), viewModel.getSearchHistory());
            // Two words and no clearing row, since that row only appears from three words up.
            assertEquals(2, history.getAdapter().getItemCount());
            // A new view model reads the same stored list, which shows the removal was written
            // through to the property.
            assertEquals(Arrays.asList("light", "rain"), new KtvAnchorViewModelV2().getSearchHistory());

            // Adding sun gives sun, light, rain, three words again, so the clearing row comes back
            // at position 3.
            box.setText("sun");
            go.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            layOut(history);
            // Tapping the whole clearing row, not a child view, empties the history, and an empty
            // history hides the list with GONE.
            history.findViewHolderForAdapterPosition(3).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(viewModel.getSearchHistory().isEmpty());
            assertEquals(View.GONE, history.getVisibility());
        } finally {
            LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.setValue(new ArrayList<String>());
        }
    }

    /**
     * Measures with exact 1080 by 1500 specs and lays the list out at that size, so the
     * RecyclerView creates and binds its visible rows without a window pass.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
    }

    /**
     * Reads the word in the history row at the given position; the row must already be laid out,
     * as the holder lookup returns null otherwise.
     */
    private static String historyWord(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.history_content))
                .getText().toString();
    }
}
