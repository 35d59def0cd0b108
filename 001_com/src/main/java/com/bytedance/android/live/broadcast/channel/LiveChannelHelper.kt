/*
 * Holds process-wide channel state and turns the stored channel, plus a requested LiveMode, into
 * the channel string to report. Callers set channel, liveMode and the fallback beforehand, and
 * resolveChannel only reads them. reset clears those three but leaves updatedAt as it was.
 */
package com.bytedance.android.live.broadcast.channel

import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object LiveChannelHelper {

    @JvmField
    var channel: String = ""

    @JvmField
    var updatedAt: Long = 0L

    /**
     * Returned by resolveChannel when no channel is set.
     */
    private var fallbackChannel: String = ""

    /**
     * Only the xigua branch of resolveChannel reads this. A null value is treated like any mode
     * other than SCREEN_RECORD.
     */
    @JvmField
    var liveMode: LiveMode? = null

    @JvmStatic
    fun reset() {
        channel = ""
        fallbackChannel = ""
        liveMode = null
    }

    /**
     * Checks run in order, so a channel containing both xigua and toutiao takes the xigua branch,
     * and any other non-empty channel is returned unchanged.
     */
    fun resolveChannel(target: LiveMode): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(target), this, changeQuickRedirect, false, 4054)
        if (result.isSupported) {
            return result.result as String
        }
        if (TextUtils.isEmpty(channel)) {
            return fallbackChannel
        }

        if (channel.contains("xigua")) {
            // The stored liveMode picks the table. Stored SCREEN_RECORD with target VIDEO gives
            // xigua_music, and any other stored mode gives xigua_release_music.
            return if (LiveMode.SCREEN_RECORD === liveMode) {
               when (target) {
                   LiveMode.SCREEN_RECORD -> "xigua_game"
                   LiveMode.VIDEO -> "xigua_music"
                   else -> "xigua_release"
               }
            } else {
                when (target) {
                    LiveMode.SCREEN_RECORD -> "xigua_release_game"
                    LiveMode.VIDEO -> "xigua_release_music"
                    else -> "xigua_release"
                }
            }
        }

        if (channel.contains("toutiao")) {
            return when (target) {
                LiveMode.SCREEN_RECORD -> "toutiao_game"
                else -> "toutiao_release"
            }
        }

        return channel
    }

    fun setFallbackChannel(channel: String) {
        if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 4053).isSupported) {
            return
        }
        this.fallbackChannel = channel
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
