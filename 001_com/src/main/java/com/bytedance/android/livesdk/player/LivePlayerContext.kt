/*
 * Bundles what one live player works with: the Android context, builder settings, player, audio
 * focus controller and state observer, plus a surface, request and render view assigned after
 * construction. equals, hashCode and toString cover the seven values named in the constructor and
 * leave out the render view.
 */
package com.bytedance.android.livesdk.player

import android.content.Context
import android.view.Surface
import com.bytedance.android.livesdk.chatroom.detail.AudioFocusController
import com.bytedance.android.livesdkapi.view.LiveRequest
import com.bytedance.android.livesdkapi.view.RenderView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// The surface and request arguments are not stored; both start out null and are assigned later.
class LivePlayerContext(
        val context: Context,
        val playerBuilder: PlayerBuilder,
        playerSurface: Surface?,
        liveRequest: LiveRequest?,
        var livePlayer: ITTLivePlayer?,
        var audioFocusController: AudioFocusController?,
        var stateObserver: PlayerStateObserver
) {
    var playerSurface: Surface? = null

    var liveRequest: LiveRequest? = null

    /**
     * Holds the value behind renderView and stays null until it is assigned.
     */
    var _renderViewRef: RenderView? = null

    /**
     * Reading this before _renderViewRef is set throws UninitializedPropertyAccessException, the
     * same error an unset lateinit property gives, unless PatchProxy supplies a result.
     */
    val renderView: RenderView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, redirectTarget, false, 36492)
            if (result.isSupported) {
                return result.result as RenderView
            }
            return _renderViewRef
                    ?: throw UninitializedPropertyAccessException("lateinit property renderView has not been initialized")
        }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, redirectTarget, false, 36488)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is LivePlayerContext) return false

        // Equality uses the current values of mutable properties, so changing livePlayer,
        // playerSurface or another var after the context is stored in a HashSet or used as a map
        // key breaks lookups.
        return context == other.context
                && playerBuilder == other.playerBuilder
                && playerSurface == other.playerSurface
                && liveRequest == other.liveRequest
                && livePlayer == other.livePlayer
                && audioFocusController == other.audioFocusController
                && stateObserver == other.stateObserver
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, redirectTarget, false, 36487)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = context.hashCode()
        result = 31 * result + playerBuilder.hashCode()
        // Null properties add 0. Each step multiplies the running value by 31 before adding the
        // next hash, so hashes 1 and 2 for the first two fields give 31 * 1 + 2 = 33.
        result = 31 * result + (playerSurface?.hashCode() ?: 0)
        result = 31 * result + (liveRequest?.hashCode() ?: 0)
        result = 31 * result + (livePlayer?.hashCode() ?: 0)
        result = 31 * result + (audioFocusController?.hashCode() ?: 0)
        result = 31 * result + stateObserver.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirectTarget, false, 36490)
        if (result.isSupported) {
            return result.result as String
        }
        return "LivePlayerContext(context=$context, playerBuilder=$playerBuilder, playerSurface=$playerSurface, liveRequest=$liveRequest, livePlayer=$livePlayer, audioFocusController=$audioFocusController, stateObserver=$stateObserver)"
    }

    companion object {
        @JvmField var redirectTarget: ChangeQuickRedirect? = null
    }
}
