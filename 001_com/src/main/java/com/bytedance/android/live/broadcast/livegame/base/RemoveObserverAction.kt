/*
 * As a () -> Unit it fits any callback slot; the game itself is the observer removed.
 */
package com.bytedance.android.live.broadcast.livegame.base

/**
 * 移除对 PK 结果消息的观察
 */
class RemoveObserverAction(private val game: EffectPKGame) : () -> Unit {
    override fun invoke() {
        game.dataCenter.removeObserver("cmd_interact_two_player_game_pk_result", game)
    }
}
