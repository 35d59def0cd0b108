/*
 * Hosts a BEFGameView inside a container and reacts to messages from it. Messages that qualify are
 * posted to the MessageHandler as what 1. Handling one destroys the game view, then pauses or
 * resumes the engine. Destroying stops the game, removes the view and its listener, and clears
 * gameView.
 */
package com.bytedance.android.live.broadcast.livegame.view

import android.content.Context
import android.os.Message
import android.view.ViewGroup
import com.bef.effectsdk.game.BEFGameView
import com.bytedance.android.live.broadcast.livegame.base.EffectGameEngine
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler

class LiveGameView constructor(val context: Context, val containerView: ViewGroup) : MessageHandler.ToolbarEventListener {

    var gameView: BEFGameView? = null
    var engine: EffectGameEngine? = null

    // 消息类型 45 且参数为 0 或 1 时，把参数转发给 handler
    val messageListener = BEFGameView.MessageListener { msgType, arg1, arg2, msg ->
        if (msgType == 45L && (arg1 == 0L || arg1 == 1L)) {
            handler?.let { it.sendMessage(Message.obtain(it, 1, arg1.toInt())) }
        }
        // Every message gets 0 back, whether or not it was forwarded.
        return@MessageListener 0
    }
    var handler: MessageHandler? = MessageHandler(this)

    fun destroyGame() {
        gameView?.apply {
            destroyBEFGame()
            containerView.removeView(this)
            removeMessageListener(messageListener)
        }
        gameView = null
    }

    override fun handleMessage(message: Message?) {
        if (message != null && message.what == 1) {
            destroyGame()
            // obj holds the boxed Int taken from arg1, so this is true only for argument 1;
            // argument 0 resumes the engine.
            if (message.obj == 1) {
                engine?.pause()
            } else {
                engine?.resume()
            }
        }
    }

    companion object
}
