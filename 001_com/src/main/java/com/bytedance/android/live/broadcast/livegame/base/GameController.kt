/*
 * Declares the contract for driving a game: it is bound to an EffectGameEngine, relays commands
 * and results, reports events, and builds filter managers.
 */
package com.bytedance.android.live.broadcast.livegame.base

import com.ss.avframework.livestreamv2.filter.IFilterManager

interface GameController {

    fun start()
    fun setEngine(engine: EffectGameEngine)
    fun sendCommand(command: String)
    fun notifyResult(success: Boolean, resultCode:Int, errorMsg:String?)
    fun stop()
    fun reportEvent(event: String)

    fun createFilterManager(params: Map<String, Any>, gameCenter: Boolean) : IFilterManager

}
