package com.bytedance.android.live.broadcast.viewmodel.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.android.livesdk.lyrics.model.LyricLine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The KTV panel over the local server: the songs come page by page, and a song sung shows its lyrics. */
@RunWith(RobolectricTestRunner.class)
public class KtvAnchorViewModelTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theSongsListPageByPageAndASungSongShowsItsLyrics() {
        local.activity();
        KtvAnchorViewModel viewModel = new KtvAnchorViewModel();
        viewModel.fetchSongs(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewModel.getRecommendResults().getValue().size());
        assertTrue(viewModel.getRecommendHasMore());
        viewModel.fetchSongs(false);
        shadowOf(Looper.getMainLooper()).idle();
        List<LiveMusicState> songs = viewModel.getRecommendResults().getValue();
        assertEquals(3, songs.size());
        assertFalse(viewModel.getRecommendHasMore());
        assertEquals("random", viewModel.getSongTags().getValue().get(0).id);

        LiveMusicState first = songs.get(0);
        viewModel.play(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getPlaying());
        assertEquals(first.music.id, viewModel.getCurrentSongId());
        List<String> lines = new ArrayList<>();
        for (LyricLine line : viewModel.getLyrics().getValue()) {
            lines.add(line.text);
        }
        assertEquals("[Wake up to the morning light, Sing along with me]", lines.toString());
    }
}
