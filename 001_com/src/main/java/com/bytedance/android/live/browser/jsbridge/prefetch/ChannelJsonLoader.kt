/*
 * Maps a channel name to the full text of its prefetch JSON, for use inside an RxJava map step.
 */
package com.bytedance.android.live.browser.jsbridge.prefetch

import com.bytedance.android.livesdk.web.OfflineWebFacade
import io.reactivex.functions.Function
import java.io.InputStream

internal object ChannelJsonLoader : Function<String, String> {

    // Reads "prefetch.<channel>.json" for the channel; empty when no stream is available.
    private fun loadChannelJson(channel: String): String {
        // For channel "live", this opens "prefetch.live.json"; any exception here propagates to
        // the caller.
        val inputStream: InputStream? =
            OfflineWebFacade.openPrefetchInputStream("prefetch.$channel.json", channel)
        return if (inputStream != null) {
            // use closes the reader and stream even if readText throws; decoding is UTF-8.
            inputStream.bufferedReader().use { it.readText() }
        } else ""
    }

    override fun apply(t: String) = loadChannelJson(t)
}
