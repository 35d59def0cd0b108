/*
 * Checks LyricsLoader parsing LRC (type 2) and KRC (type 3) files into lines ordered by time, and
 * LyricsMerger's line collection and translation merging. It covers the offset tag, a repeated
 * timestamp read as a translation, per-word timings, a type with no parser, and a tag-only file
 * that leaves the earlier lyrics in place. Type 1 translations are merged straight through
 * LyricsMerger with hand-built lines.
 */
package com.bytedance.android.livesdk.lyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.android.livesdk.lyrics.convert.LyricsMerger;
import com.bytedance.android.livesdk.lyrics.model.LyricLine;
import com.bytedance.android.livesdk.lyrics.model.LyricText;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LyricsLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes UTF-8 text into a new file in the temporary folder.
     */
    private File write(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void lrcLinesAreTimedSortedAndTranslated() throws IOException {
        // The times are 1050, 3500 (twice) and 6000 ms; "[00:06]" with no fraction parses as 6000.
        File f = write("1.lrc", "[ti:Song]\n[offset:250]\n[00:03.50]second\n[00:03.50]zweite\n"
                + "[00:01.05]first\n[00:06]third\n");
        LyricsLoader loader = new LyricsLoader();
        loader.load(f, 2);

        // The two rows at 3500 ms collapse into one line, leaving 3 lines.
        List<LyricLine> lines = LyricsMerger.INSTANCE.collectLines(loader.getTimedLines());
        assertEquals(3, lines.size());
        // The 250 ms offset tag is kept apart: 1050 is unshifted, and the durations are gaps to
        // the next line, 3500−1050=2450 and 6000−3500=2500.
        assertEquals(1050, lines.get(0).startTime);
        assertEquals(2450, lines.get(0).duration);
        assertEquals("second", lines.get(1).text);
        assertEquals(2500, lines.get(1).duration);
        assertEquals(6000, lines.get(2).startTime);
        assertEquals(250L, loader.getTagOffset());
        // The translation row with the same time becomes the merged line's text.
        assertEquals("", loader.getLines().get(0).text);
        // The first line has no same-time row, so its translation text is empty.
        assertEquals("zweite", loader.getLines().get(1).text);
        assertEquals(f.getPath(), loader.getLyricsPath());
    }

    @Test
    public void krcLinesKeepWordTimes() throws IOException {
        // "[1000,900]" gives start and length, and each "<0,300,0>" gives a word's offset and
        // duration, so wordTimes become the durations 300 and 600.
        File f = write("2.krc", "[1000,900]<0,300,0>Hel<300,600,0>lo\n[0,500]<0,500,0>Oh \n");
        LyricsLoader loader = new LyricsLoader();
        loader.load(f, 3);

        // Keys are the lines' ranks by start time: the line at 0 ms is key 0 though it is written
        // second.
        TreeMap<Integer, LyricLine> timed = loader.getTimedLines();
        assertEquals("Oh ", timed.get(0).text);
        LyricLine line = timed.get(1);
        assertEquals("Hello", line.text);
        assertArrayEquals(new String[] {"Hel", "lo"}, line.words);
        assertArrayEquals(new int[] {300, 600}, line.wordTimes);
        // The version comes from load's second argument, 3.
        assertEquals(3, loader.getFormatVersion());
    }

    @Test
    public void typeWithoutParserOrFileWithoutLinesKeepsPreviousLyrics() throws IOException {
        LyricsLoader loader = new LyricsLoader();
        loader.load(write("a.lrc", "[00:01.00]kept\n"), 2);
        loader.load(write("b.lrc", "[00:01.00]other\n"), 1);
        assertEquals("kept", loader.getTimedLines().get(0).text);
        loader.load(write("c.lrc", "[ti:only tags]\n"), 2);
        assertEquals("kept", loader.getTimedLines().get(0).text);
        assertNull(loader.getLines());
    }

    @Test
    public void typeOneTranslationSplitsWordsAndSpreadsTime() {
        LyricLine source = new LyricLine();
        source.wordTimes = new int[] {400, 600};
        TreeMap<Integer, LyricLine> map = new TreeMap<>();
        map.put(0, source);
        LyricText text = new LyricText();
        text.text = "我爱 you";

        LyricLine merged = LyricsMerger.INSTANCE.mergeTranslation(1, map, Collections.singletonList(text)).get(0);
        assertArrayEquals(new String[] {"我", "爱 ", "you"}, merged.words);
        assertArrayEquals(new int[] {333, 333, 333}, merged.wordTimes);
    }

    @Test
    public void typeOneTranslationOfOnlyNoBreakSpacesKeepsTheTimeInOneEmptyWord() {
        LyricLine source = new LyricLine();
        source.wordTimes = new int[] {400, 600};
        LyricText spaces = new LyricText();
        spaces.text = "\u00a0\u00a0";

        List<LyricLine> merged = LyricsMerger.INSTANCE.mergeTranslation(1,
                new TreeMap<>(Collections.singletonMap(0, source)), Collections.singletonList(spaces));
        assertArrayEquals(new String[] {""}, merged.get(0).words);
        assertArrayEquals(new int[] {1000}, merged.get(0).wordTimes);
    }
}
