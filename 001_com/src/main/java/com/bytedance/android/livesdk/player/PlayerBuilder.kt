/*
 * Holds playback settings for a live player: autoplay, mute, a timeout, per-key error counts, and
 * the listener and manager. SettingsBundle answers the player's setting lookups from the app's
 * stored settings.
 */
package com.bytedance.android.livesdk.player

import android.content.Context
import android.util.SparseIntArray
import com.bytedance.android.live.core.setting.SettingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.videoarch.liveplayer.ILiveListener
import com.ss.videoarch.liveplayer.ILiveSettingBundle
import com.ss.videoarch.liveplayer.VideoLiveManager

class PlayerBuilder (
        val context: Context
) {

    /**
     * 300 * 1000 = 300000 milliseconds, which is five minutes.
     */
    val timeoutMs = 300 * 1000

    var autoPlay = true

    var muted: Boolean = false

    var errorCounts = SparseIntArray()

    var liveListener: ILiveListener? = null

    var liveManager: VideoLiveManager? = null

    class SettingsBundle : ILiveSettingBundle {
        override fun <T : Any?> getSettingsValueForKey(key: String, defaultValue: T): T {
            val result = PatchProxy.proxy(arrayOf(key, defaultValue), this, redirectTarget, false, 36458)
            if (result.isSupported) {
                return result.result as T
            }
            // Values come from the "key_ttlive_sdk_setting" group and are typed by the default's
            // runtime class; a null default throws NullPointerException at the !! before any
            // lookup.
            return SettingUtil.getValue("key_ttlive_sdk_setting", key, defaultValue!!.javaClass, defaultValue)
        }

        companion object {
            @JvmField var redirectTarget: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField var redirectTarget: ChangeQuickRedirect? = null
    }
}
