/*
 * Game view contract: show it and set a nullable click listener.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

import android.view.View

interface InteractGameView {
    fun show()

    fun setOnClickListener(listener: View.OnClickListener?)
}
