/*
 * Downloads the four parts of a song (lyrics, full track, accompaniment and MIDI) in parallel and
 * reports one combined progress figure. loadParts wraps each part's downloader in a
 * LoadSubscriber, merges the four streams and hands their values, on the main thread, to
 * ProgressConsumer, ErrorConsumer and CompleteAction, which pass them to the caller's listener.
 * Each part's listener, a ProgressEmitterCallback, scales the part's progress to a quarter and
 * stores it in the song's counterMap under the part's index. The sum of the four entries is
 * therefore the whole song's progress. The shared instance holds the one load in flight, and the
 * end-of-stream handlers call release on it.
 */
package com.bytedance.android.live.broadcast.music

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LoadHelper {

    /** The parts of a song being fetched now (one song at a time). */
    private var loading: Disposable? = null

    /** The downloaders of a song's four parts, under the keys of counterMap: lyrics, full track, accompaniment, MIDI. */
    private val downloaders = MusicDownloaders(
        MusicDownloader(LyricsPathResolver()),
        MusicDownloader(FullTrackLocator()),
        MusicDownloader(AccompanimentLocator()),
        MusicDownloader(MidiPathResolver()))

    /** The callback that turns one part's progress into the song's progress (each part counts 25). */
    fun create(emitter: ObservableEmitter<Int>?, key: Int): MusicDownloader.DownloadListener = ProgressEmitterCallback(key, emitter)

    /** Forgets the song being fetched; its downloaders take the next song. */
    fun release() {
        // Drops the reference without disposing it, then cancels each of the four downloaders in
        // turn.
        loading = null
        downloaders.lrcDownloader.cancel()
        downloaders.fullTrackDownloader.cancel()
        downloaders.accompanimentTrackDownloader.cancel()
        downloaders.midiDownloader.cancel()
    }

    /**
     * Fetches the parts of [music] that it has an address for (a part without one counts as done),
     * telling [callback] the progress (0 to 100), then success or failure, on the main thread.
     */
    fun loadParts(music: LiveMusicState, callback: MusicDownloader.DownloadListener) {
        // Disposing the previous load first lets a new song replace the old one. The old emitters
        // then report disposed, so ProgressEmitterCallback drops any later events from the old
        // downloads.
        loading?.dispose()
        val parts = listOf(downloaders.lrcDownloader, downloaders.fullTrackDownloader,
            downloaders.accompanimentTrackDownloader, downloaders.midiDownloader)
        // The index from mapIndexed becomes the counterMap key (0 lyrics, 1 full track, 2
        // accompaniment, 3 MIDI), which is what ProgressEmitterCallback sums. The merge completes
        // only after all four inner streams complete, and it ends at the first error from any of
        // them.
        loading = Observable.merge(parts.mapIndexed { key, downloader ->
            val needed = downloader.urlSource.getSourceUrl(music.music).isNotEmpty()
            Observable.create(LoadSubscriber(needed, downloader, music, key))
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressConsumer(callback, music), ErrorConsumer(callback, music), CompleteAction(callback, music))
    }

    companion object {
        /**
         * Every nested handler reaches the helper through this single instance, so callbacks from
         * any load act on the same downloaders and subscription.
         */
        @JvmField
        val instance = LoadHelper()

        @JvmStatic
        fun load(music: LiveMusicState, callback: MusicDownloader.DownloadListener) = instance.loadParts(music, callback)

        /** Stops the song previewed in the panel (the player is the streaming engine's; nothing plays here). */
        @JvmStatic
        fun stopPlaying() {
        }
    }

    class LoadSubscriber(private val shouldDownload: Boolean, private val downloader: MusicDownloader, private val music: LiveMusicState, private val id: Int) : ObservableOnSubscribe<Int> {

        companion object {

            var redirect: ChangeQuickRedirect? = null
        }


        override fun subscribe(emitter: ObservableEmitter<Int>) {

            // When the patch proxy reports the call as handled, the method returns without doing
            // its own work. The same guard opens every method in these classes.
            if (PatchProxy.proxy(arrayOf(emitter), this, redirect, false, 1788).isSupported) {
                return
            }
            // A needed part reports through a ProgressEmitterCallback built with this part's
            // emitter and index. A skipped part is recorded at its full 25 and completes at once
            // with no onNext, so the total shown only rises when another part reports progress.
            if (shouldDownload) {
                downloader.download(music, instance.create(emitter, id))
            } else {
                music.counterMap[id] = 25
                emitter.onComplete()
            }
        }
    }

    class ProgressConsumer(private val callback: MusicDownloader.DownloadListener, private val music: LiveMusicState) : Consumer<Int> {

        companion object {

            var redirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Int) {
            if (PatchProxy.proxy(arrayOf(t), this, redirect, false, 1789).isSupported) {
                return
            }
            // Each value is the running total, from 0 to 100.
            callback.onProgress(music, t)
        }
    }

    class ErrorConsumer(private val callback: MusicDownloader.DownloadListener, private val music: LiveMusicState) : Consumer<Throwable> {

        companion object {

            var redirect: ChangeQuickRedirect? = null
        }

        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(arrayOf(e), this, redirect, false, 1790).isSupported) {
                return
            }
            // Any part's failure ends the whole load: the listener hears onFailure once, and the
            // helper releases its downloaders.
            callback.onFailure(music)
            instance.release()
        }
    }

    class CompleteAction(private val callback: MusicDownloader.DownloadListener, private val music: LiveMusicState) : Action {
        companion object {

            var redirect: ChangeQuickRedirect? = null
        }

        override fun run() {

            if (PatchProxy.proxy(arrayOf(), this, redirect, false, 1791).isSupported) {
                return
            }
            // Runs only after all four parts complete, whether they were downloaded or skipped.
            callback.onSuccess(music)
            instance.release()
        }
    }

    /**
     * With a null emitter, counterMap is still updated but nothing is emitted.
     */
    class ProgressEmitterCallback(private val key: Int, private val emitter: ObservableEmitter<Int>?) : MusicDownloader.DownloadListener {

        companion object {

            var redirect: ChangeQuickRedirect? = null
        }


        override fun onSuccess(music: LiveMusicState?) {

            if (PatchProxy.proxy(arrayOf(music), this, redirect, false, 1786).isSupported) {
                return
            }

            // Sets the part's share to the full 25 even when its last progress report left it
            // lower, e.g. 99 / 4 = 24.
            music?.counterMap?.put(key, 25)
            if (emitter != null && !emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        override fun onProgress(music: LiveMusicState?, progress: Int) {
            if (PatchProxy.proxy(arrayOf(music, progress), this, redirect, false, 1785).isSupported) {
                return
            }

            // Integer division maps a part's 0 to 100 onto 0 to 25; e.g. 70 becomes 17.
            val progressResult = progress / 4

            music?.counterMap?.put(key, progressResult)
            if (emitter != null && !emitter.isDisposed) {
                // Emits the sum of all four shares. With lyrics done (25), the full track at 60
                // (15) and the other two at 0, the song reports 40. A missing key counts as 0.
                emitter.onNext(
                    (music?.counterMap?.get(0) ?: 0) +
                            (music?.counterMap?.get(1) ?: 0) +
                            (music?.counterMap?.get(2) ?: 0) +
                            (music?.counterMap?.get(3) ?: 0)
                )
            }
        }

        override fun onFailure(music: LiveMusicState?) {
            if (PatchProxy.proxy(arrayOf(music), this, redirect, false, 1787).isSupported) {
                return
            }

            if (emitter != null && !emitter.isDisposed) {
                // The error carries no message. ErrorConsumer does not read it and reports only
                // the song.
                emitter.onError(Throwable())
            }
        }
    }


}
