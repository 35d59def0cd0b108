package com.bytedance.android.live.broadcast.model

/** A song row of the KTV panel: the song with its download and play state. */
typealias MusicPanel = LiveMusicState
