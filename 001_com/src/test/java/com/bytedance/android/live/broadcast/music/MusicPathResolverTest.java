/*
 * Tests three resolvers that each give a KTV song part a folder, a file name and a source URL from
 * one LyricsInfo. Before each test a host context is registered and a fresh song is built with
 * music id 7, file name a.txt, type 3 and two lyric URLs; each test then edits fields between
 * calls to walk through the cases.
 */
package com.bytedance.android.live.broadcast.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo;
import com.bytedance.android.livesdk.lyrics.model.SongInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a KTV song's parts are saved and fetched from. */
@RunWith(RobolectricTestRunner.class)
public class MusicPathResolverTest {
    private LyricsInfo song;

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        song = new LyricsInfo();
        song.musicId = 7;
        song.fileName = "a.txt";
        song.type = 3;
        song.urls = Arrays.asList("http://127.0.0.1/l1.krc", "http://127.0.0.1/l2.krc");
    }

    @Test
    public void lyricsGoUnderTheSongsFolderNamedByItsFormat() {
        LyricsPathResolver resolver = new LyricsPathResolver();
        // Lyrics go under the song's folder: musicPack, then the music id 7, then lyrics, ending
        // in a separator.
        assertTrue(resolver.getDirPath(song).endsWith(File.separator + "musicPack" + File.separator + "7"
                + File.separator + "lyrics" + File.separator));
        // Four cases, each named after the id 7: type 3 with a.txt gives .krc, type 1 with a.txt
        // gives .lrc, type 1 with b.krc gives .krc, and type 3 with a dotless name gives .lrc.
        assertEquals("7.krc", resolver.getFileName(song));
        song.type = 1;
        assertEquals("7.lrc", resolver.getFileName(song));
        song.fileName = "b.krc";
        assertEquals("7.krc", resolver.getFileName(song));
        song.fileName = "nodot";
        song.type = 3;
        assertEquals("7.lrc", resolver.getFileName(song));
        // The first of the URLs is the source; an empty list yields an empty string.
        assertEquals("http://127.0.0.1/l1.krc", resolver.getSourceUrl(song));
        song.urls = Collections.emptyList();
        assertEquals("", resolver.getSourceUrl(song));
    }

    @Test
    public void accompanimentIsNamedByItsAudioIdAndNeedsAUrlWithASlash() {
        AccompanimentLocator locator = new AccompanimentLocator();
        // Without accompaniment info the name is empty; with URL .../dir/b.mp3 and audio id 42 it
        // is the id, a slash and the URL's last part.
        assertEquals("", locator.getFileName(song));
        song.accompanimentInfo = new SongInfo("http://127.0.0.1/dir/b.mp3", 2, 42);
        assertEquals("42/b.mp3", locator.getFileName(song));
        assertEquals("http://127.0.0.1/dir/b.mp3", locator.getSourceUrl(song));
        song.accompanimentInfo = new SongInfo("b.mp3", 2, 42);
        // A URL with no slash yields an empty name even though the id is set.
        assertEquals("", locator.getFileName(song));
    }

    @Test
    public void midiFileIsTheLastPartOfItsPath() {
        MidiPathResolver resolver = new MidiPathResolver();
        // An unset path gives an empty name; a set path gives its part after the last slash and is
        // itself the source URL.
        assertEquals("", resolver.getFileName(song));
        song.path = "x/y/a.mid";
        assertEquals("a.mid", resolver.getFileName(song));
        assertEquals("x/y/a.mid", resolver.getSourceUrl(song));
    }
}
