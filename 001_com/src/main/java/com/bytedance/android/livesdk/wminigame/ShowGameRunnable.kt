/*
 * A Runnable that tells the widget's gameStateListener that the current game's page is shown. It
 * does nothing without a listener and passes a null page when no game is current.
 */
package com.bytedance.android.livesdk.wminigame

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 通知显示当前游戏
 */
class ShowGameRunnable(private val widget: WMiniGameControlWidget) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40289
            ).isSupported
        ) {
            return
        }
        widget.gameStateListener?.onShow(widget.currentGame?.page)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
