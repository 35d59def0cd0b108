// Stands in for the audio filters of the live streaming engine (see IAudioFilterManager): it reads the
// notes of a standard MIDI file (its note-on/note-off pairs, timed by the file's tempo changes). The
// engine's microphone capture is not rebuilt, so it hears no voice.
package com.ss.avframework.livestreamv2.filter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Parses a standard MIDI file into notes for drawing. setScoringSources checks that both files
 * exist, then readNotes walks the header and each MTrk chunk through the shared pos cursor over
 * data. readTrack pairs each note-on with the next event on the same channel and key as [key,
 * start tick, end tick], and it records tempo changes by tick. getSingingPitch here returns -1 for
 * any voice.
 */
public class AudioFilterManager implements IAudioFilterManager {
    /** setScoringSources: a file is missing, or the MIDI can't be read. */
    public static final int NO_SOURCE = -1;
    public static final int BAD_MIDI = -2;

    private Vector<Vector<Double>> notes;

    @Override
    public int setScoringSources(String midiPath, String lyricsPath, double offsetMs) {
        notes = null;
        if (midiPath == null || lyricsPath == null || !new File(midiPath).isFile() || !new File(lyricsPath).isFile()) {
            return NO_SOURCE;
        }
        try {
            notes = readNotes(Files.readAllBytes(new File(midiPath).toPath()), offsetMs);
            return 0;
        } catch (IOException | RuntimeException e) {
            return BAD_MIDI;
        }
    }

    @Override
    public Vector<Vector<Double>> getMidiDrawingData() {
        return notes;
    }

    @Override
    public int getSingingPitch() {
        return -1;
    }

    private int pos;
    private byte[] data;

    private Vector<Vector<Double>> readNotes(byte[] bytes, double offsetMs) throws IOException {
        data = bytes;
        pos = 0;
        if (!"MThd".equals(chunkType())) {
            throw new IOException("not a MIDI file");
        }
        int headerEnd = readInt(4) + pos;
        readInt(2);
        int tracks = readInt(2);
        int division = readInt(2);
        pos = headerEnd;
        // tick -> microseconds per quarter note, then each track's notes as [pitch, start tick, end tick]
        TreeMap<Long, Integer> tempos = new TreeMap<>();
        tempos.put(0L, 500_000);
        List<long[]> ticks = new ArrayList<>();
        for (int t = 0; t < tracks && pos < data.length; t++) {
            String type = chunkType();
            int end = readInt(4) + pos;
            if ("MTrk".equals(type)) {
                readTrack(end, tempos, ticks);
            }
            pos = end;
        }
        Vector<Vector<Double>> out = new Vector<>();
        for (long[] note : ticks) {
            double start = millis(note[1], tempos, division) + offsetMs;
            Vector<Double> point = new Vector<>();
            point.add((double) note[0]);
            point.add(start);
            point.add(millis(note[2], tempos, division) + offsetMs - start);
            out.add(point);
        }
        return out;
    }

    private void readTrack(int end, TreeMap<Long, Integer> tempos, List<long[]> notes) {
        long tick = 0;
        int status = 0;
        Map<Integer, Long> open = new HashMap<>();
        while (pos < end) {
            tick += readVarLen();
            int b = data[pos] & 0xFF;
            if (b >= 0x80) {
                status = b;
                pos++;
            }
            int kind = status & 0xF0;
            if (status == 0xFF) {
                int meta = data[pos++] & 0xFF;
                int length = (int) readVarLen();
                if (meta == 0x51 && length == 3) {
                    tempos.put(tick, readInt(3));
                } else {
                    pos += length;
                }
            } else if (status == 0xF0 || status == 0xF7) {
                pos += (int) readVarLen();
            } else if (kind == 0x80 || kind == 0x90) {
                int key = ((status & 0x0F) << 8) | (data[pos++] & 0xFF);
                int velocity = data[pos++] & 0xFF;
                Long started = open.remove(key);
                if (started != null) {
                    notes.add(new long[]{key & 0xFF, started, tick});
                }
                if (kind == 0x90 && velocity > 0) {
                    open.put(key, tick);
                }
            } else if (kind == 0xC0 || kind == 0xD0) {
                pos += 1;
            } else {
                pos += 2;
            }
        }
    }

    private static double millis(long tick, TreeMap<Long, Integer> tempos, int division) {
        double micros = 0;
        long last = 0;
        int tempo = 500_000;
        // With division 480 and the default 500000 µs per quarter note, tick 960 gives 960 ×
        // 500000 / 480 = 1,000,000 µs, so 1000 ms before the offset is added.
        for (Map.Entry<Long, Integer> change : tempos.headMap(tick, true).entrySet()) {
            micros += (change.getKey() - last) * (double) tempo / division;
            last = change.getKey();
            tempo = change.getValue();
        }
        micros += (tick - last) * (double) tempo / division;
        return micros / 1000.0;
    }

    private String chunkType() {
        String type = new String(data, pos, 4, java.nio.charset.StandardCharsets.US_ASCII);
        pos += 4;
        return type;
    }

    private int readInt(int bytes) {
        int value = 0;
        for (int i = 0; i < bytes; i++) {
            value = (value << 8) | (data[pos++] & 0xFF);
        }
        return value;
    }

    private long readVarLen() {
        long value = 0;
        int b;
        do {
            b = data[pos++] & 0xFF;
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return value;
    }
}
