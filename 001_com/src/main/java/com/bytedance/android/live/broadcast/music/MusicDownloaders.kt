/*
 * Bundles four MusicDownloader instances, one each for lyrics, full track, accompaniment and MIDI.
 */
package com.bytedance.android.live.broadcast.music

class MusicDownloaders(
    val lrcDownloader: MusicDownloader,
    val fullTrackDownloader: MusicDownloader,
    val accompanimentTrackDownloader: MusicDownloader,
    val midiDownloader: MusicDownloader)
