/*
 * Receives the install result for a game plugin and continues startup through the widget, using
 * the game id given at construction.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 游戏插件加载结果回调
 */
class PluginLoadListener(
    private val widget: WMiniGameControlWidget,
    private val gameId: Long
) : IHostPlugin.PluginInstallListener {
    override fun onSuccess(pluginName: String?) {
        if (PatchProxy.proxy(
                arrayOf(pluginName), this,
                changeQuickRedirect, false, 40286
            ).isSupported
        ) {
            return
        }
        // A destroyed widget is left alone after a successful install.
        if (widget.isDestroyed) {
            return
        }
        // Passes the widget's current game and true as the third argument, where onFail passes
        // false.
        widget.startGame(widget.currentGame, gameId, true, true)
    }

    override fun onFail(pluginName: String?) {
        if (PatchProxy.proxy(
                arrayOf(pluginName), this,
                changeQuickRedirect, false, 40287
            ).isSupported
        ) {
            return
        }
        // This path has no isDestroyed check, and the third argument is false.
        widget.startGame(widget.currentGame, gameId, false, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
