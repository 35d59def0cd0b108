package com.bytedance.android.live.broadcast.music

/** The song rows' name for the downloader's listener. */
typealias DownloadListener = MusicDownloader.DownloadListener
