package com.ss.android.ugc.aweme.lancet.network.monitor

/** One request as the network monitor sees it: what goes out, what came back, and the monitor's word. */
class ChannelInfoInRoomWarpper(@JvmField var request: Any?) {
    @JvmField
    var state: ChannelInfo = ChannelInfo.PASS

    @JvmField
    var response: Any? = null

    @JvmField
    var exception: Exception? = null
}

/** The monitor's word on a request: let it pass, answer it itself (the response it set), or fail it. */
enum class ChannelInfo {
    PASS, INTERCEPT, EXCEPTION
}

/** Watches the app's requests: it sees each before it goes out and once its response came back. */
interface NetworkMonitor {
    fun onRequest(request: ChannelInfoInRoomWarpper): ChannelInfoInRoomWarpper

    fun onResponse(request: ChannelInfoInRoomWarpper): ChannelInfoInRoomWarpper
}

/** The app's network monitor; by default it lets every request and response pass. */
object CommentConfig {
    @JvmField
    var monitor: NetworkMonitor = object : NetworkMonitor {
        override fun onRequest(request: ChannelInfoInRoomWarpper) = request

        override fun onResponse(request: ChannelInfoInRoomWarpper) = request
    }
}
