package com.bytedance.android.livesdkapi.config

/**
 * Switches the live SDK's views read. showScore: the rank sheet's top three show each one's score
 * instead of the gap to the place above; it is the host's LiveConfig.showRankScore, as the rank rows read it.
 */
object LiveFlags {
    @JvmStatic
    val showScore: Boolean
        get() = LiveConfig.showRankScore
}
