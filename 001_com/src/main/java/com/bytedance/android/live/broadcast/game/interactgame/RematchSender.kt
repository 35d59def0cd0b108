/*
 * Runnable that sends the rematch SEI built by InteractGameSingleton through the given
 * InteractGameService, with fixed arguments 1, false, false.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.game.interactgame.InteractGameSingleton

class RematchSender internal constructor(private val service: InteractGameService) : Runnable {

    override fun run() {
        service.sendSeiData(InteractGameSingleton.buildRematchSei(), 1, false, false)
    }
}
