/*
 * Drives KtvAnchorViewModel against the LocalBroadcastServer rule, idling the main looper after
 * each call so results posted there reach the LiveData before the assertions. The first test pages
 * through the song list and plays a song to load its lyrics. The second writes a small MIDI file
 * where the first song's audio URL points and checks the notes parsed when scoring is on, then
 * checks that playing a song with no such file clears them and turns scoring off.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.android.livesdk.lyrics.midi.DurationModel;
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel;
import com.bytedance.android.livesdk.lyrics.model.LyricLine;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
        // The activity is created but not kept; the view model is built directly rather than
        // through a provider.
        local.activity();
        KtvAnchorViewModel viewModel = new KtvAnchorViewModel();
        // true loads the first page, two songs with more remaining; false then appends the next
        // page, for three in all and none left.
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

        // Playing marks the song as playing and makes its id current; its lyrics arrive as a list
        // of lines.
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

    /** A one-track MIDI at 120 beats a minute: C4 for a beat, then D4 for half a beat. */
    private static final byte[] TWO_NOTES = {
            'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0x01, (byte) 0xE0,
            'M', 'T', 'r', 'k', 0, 0, 0, 29,
            0, (byte) 0xFF, 0x51, 3, 0x07, (byte) 0xA1, 0x20,
            0, (byte) 0x90, 60, 100, (byte) 0x83, 0x60, (byte) 0x80, 60, 0,
            0, (byte) 0x90, 62, 100, (byte) 0x81, 0x70, (byte) 0x80, 62, 0,
            0, (byte) 0xFF, 0x2F, 0};

    @Test
    public void withScoringOnASungSongsMidiGivesItsNotesAndASongWithoutOneTurnsScoringOff() throws IOException {
        local.activity();
        KtvAnchorViewModel viewModel = new KtvAnchorViewModel();
        viewModel.fetchSongs(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<LiveMusicState> songs = viewModel.getRecommendResults().getValue();
        LiveMusicState first = songs.get(0);
        // The audio URL serves as a local file path here; its directories are created so the write
        // below succeeds.
        File midi = new File(first.getAudioUrl());
        midi.getParentFile().mkdirs();
        Files.write(midi.toPath(), TWO_NOTES);

        // Scoring is turned on before playing, so play loads the song's MIDI.
        viewModel.setScoringEnabled(true);
        viewModel.play(first);
        shadowOf(Looper.getMainLooper()).idle();
        List<MidiSegmentModel> notes = viewModel.getMidiSegments().getValue();
        assertEquals(2, notes.size());
        assertEquals(60, notes.get(0).getTone());
        // At 120 beats a minute a beat lasts 60000 / 120 = 500 ms, so note 60 spans 0 to 500 and
        // note 62, half a beat, spans 500 to 750.
        assertEquals(new DurationModel(0, 500), notes.get(0).getDurationModel());
        assertEquals(62, notes.get(1).getTone());
        assertEquals(new DurationModel(500, 750), notes.get(1).getDurationModel());

        // No MIDI was written for the second song.
        viewModel.play(songs.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getMidiSegments().getValue());
        assertFalse(viewModel.getScoringEnabled());
    }
}
