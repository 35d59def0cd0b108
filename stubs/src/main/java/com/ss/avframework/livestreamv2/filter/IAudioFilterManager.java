// Stands in for the audio filters of the live streaming engine, as far as KTV scoring uses them: the
// song's MIDI (and lyrics) are set as the scoring sources, the MIDI's notes are given for drawing, and
// the pitch of the voice heard.
// The streaming engine (com.ss.avframework) is not served and not rebuilt here.
package com.ss.avframework.livestreamv2.filter;

import java.util.Vector;

public interface IAudioFilterManager {
    /** Sets the song's MIDI and lyrics files, the notes shifted by {@code offsetMs}; 0 when both are read. */
    int setScoringSources(String midiPath, String lyricsPath, double offsetMs);

    /** The notes of the MIDI set: each a Vector of its pitch, start and duration (ms); null before. */
    Vector<Vector<Double>> getMidiDrawingData();

    /** The pitch (MIDI note number) of the voice that the engine hears now; -1 while it hears none. */
    int getSingingPitch();
}
