/*
 * On each click, sets the game's PK state to true with 1, then calls handleClick(1).
 */
package com.bytedance.android.live.broadcast.livegame.base

import android.view.View

/**
 * EffectPKGame 的点击监听
 */
class ClickHandler(private val game: EffectPKGame) : View.OnClickListener {
    override fun onClick(view: View?) {
        game.setPkState(true, 1)
        game.handleClick(1)
    }
}
