/*
 * Serializes song-and-beat downloads through one shared pair of downloaders: the first writes
 * under the song directory, the second under the beat directory. A new request starts only when
 * both downloaders are idle; otherwise it waits in a FIFO list. Each request's listener gets the
 * song's progress, one success once both parts finish, and a failure for each part that fails.
 * Every completion or failure calls processNext, which takes the head of the list and passes it
 * back through enqueue. finishedFlags and requestFailed describe the request most recently started
 * and are reset whenever a pair starts.
 */
package com.bytedance.android.live.broadcast.choosemusic

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.music.MusicDownloader

object MusicDownloadScheduler {
    /**
     * Waiting requests in arrival order, each a (song, optional beat) pair with the listener that
     * receives its results.
     */
    internal val pendingRequests = mutableListOf<Pair<Pair<LiveMusicState, LiveMusicState?>, MusicDownloader.DownloadListener>>()
    internal val downloaders = Pair(MusicDownloader(SongPathProvider()), MusicDownloader(BeatPathProvider()))
    // Completion flags of the song and beat downloads of the current request
    private var finishedFlags = mutableListOf(false, false)
    // Whether the song or beat download of the current request has failed
    private var requestFailed = false

    fun enqueue(panel: Pair<LiveMusicState, LiveMusicState?>, callback: MusicDownloader.DownloadListener) {
        if (downloaders.first.isIdle() && downloaders.second.isIdle()) {
            downloadPair(downloaders.first, downloaders.second, panel, callback)
        } else {
            pendingRequests.add(Pair(panel, callback))
            // Queued requests report progress 0 at once, which the click listeners use to show the
            // item as downloading.
            callback.onProgress(panel.first, 0)
        }
    }

    /**
     * If the head request still finds a downloader busy, enqueue appends it back to the tail.
     */
    fun processNext() {
        if (pendingRequests.isEmpty()) return
        val pair = pendingRequests[0]
        pendingRequests.removeAt(0)
        enqueue(pair.first, pair.second)
    }

    private fun downloadPair(
        musicDownloader: MusicDownloader,
        beatDownloader: MusicDownloader,
        downloadPanel: Pair<LiveMusicState, LiveMusicState?>,
        callback: MusicDownloader.DownloadListener
    ) {
        // Failures while preparing the cache dirs are swallowed, so both downloads are still
        // attempted.
        try {
            downloadPanel.first.artist = musicDownloader.prepareCacheDir(downloadPanel.first.music)
            if (downloadPanel.second != null) {
                downloadPanel.second?.artist = beatDownloader.prepareCacheDir(downloadPanel.second?.music)
            }
        } catch (exception: Exception) {
        }
        // Reset before either download starts, because the listeners below read these shared
        // fields.
        finishedFlags = mutableListOf(false, false)
        requestFailed = false
        musicDownloader.download(downloadPanel.first, object : MusicDownloader.DownloadListener {
            override fun onProgress(music: LiveMusicState, progress: Int) {
                callback.onProgress(music, progress)
            }

            override fun onSuccess(music: LiveMusicState) {
                // Whichever part finishes last reports the single success. If the other part
                // already failed, only the queue advances.
                finishedFlags[0] = true
                if (finishedFlags.all { it }) {
                    callback.onSuccess(music)
                    processNext()
                } else if (requestFailed) {
                    processNext()
                }
            }

            override fun onFailure(music: LiveMusicState) {
                // A failed song is reported and the queue advances immediately, even while the
                // beat may still be downloading.
                requestFailed = true
                callback.onFailure(music)
                processNext()
            }
        })

        // With no beat, that part counts as done, so the song's success alone completes the
        // request.
        if (downloadPanel.second == null) {
            finishedFlags[1] = true
        } else {
            beatDownloader.download(downloadPanel.second!!, object : MusicDownloader.DownloadListener {
                // Beat progress is not forwarded; the caller's listener sees only the song's
                // progress.
                override fun onProgress(music: LiveMusicState, progress: Int) {
                }

                override fun onSuccess(music: LiveMusicState) {
                    finishedFlags[1] = true
                    if (finishedFlags.all { it }) {
                        callback.onSuccess(music)
                        processNext()
                    } else if (requestFailed) {
                        processNext()
                    }
                }

                override fun onFailure(music: LiveMusicState) {
                    requestFailed = true
                    callback.onFailure(music)
                    processNext()
                }
            })
        }
    }
}
