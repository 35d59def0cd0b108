/*
 * Routes volume key events from the live key event stream to the widget, but only while a game is
 * running.
 */
package com.bytedance.android.livesdk.wminigame

import android.view.KeyEvent
import com.bytedance.android.livesdk.event.LiveKeyEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 游戏进行中时处理音量键事件
 */
class StatusEventConsumer(private val widget: WMiniGameControlWidget) :
    Consumer<LiveKeyEvent> {
    override fun accept(event: LiveKeyEvent) {
        if (PatchProxy.proxy(
                arrayOf(event), this,
                changeQuickRedirect, false, 40284
            ).isSupported
        ) {
            return
        }
        // Events that arrive while no game is running are dropped before they reach the widget.
        if (!widget.isGameRunning) {
            return
        }
        // Volume up passes true and volume down passes false to handleVolumeKey. Every other key
        // code is ignored.
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {

                widget.handleVolumeKey(true)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                widget.handleVolumeKey(false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
