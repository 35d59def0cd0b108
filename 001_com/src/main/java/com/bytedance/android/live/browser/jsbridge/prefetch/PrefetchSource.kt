/*
 * Emits, on the io scheduler, the prefetch JSON text for each channel, dropping blank results.
 */
package com.bytedance.android.live.browser.jsbridge.prefetch

import com.bytedance.android.live.browser.jsbridge.PrefetchProvider
import com.bytedance.android.livesdkapi.prefetch.PrefetchChannels
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PrefetchSource : PrefetchProvider {
    override fun getPrefetchData(): Observable<String> {
        val obs = Observable.fromIterable(PrefetchChannels.channels)
        // concatMap keeps channel order, and the per-channel onErrorReturn turns one channel's
        // failure into "" instead of ending the stream.
        val wrap = obs.subscribeOn(Schedulers.io())
            .concatMap { channel ->
                Observable.just(channel)
                    .map(ChannelJsonLoader)
                    .onErrorReturn(ErrorToEmptyMapper)
            }
            .filter(NotBlankFilter)
        // Nothing is read until subscription; an empty channel list just completes.
        return wrap
    }
}
