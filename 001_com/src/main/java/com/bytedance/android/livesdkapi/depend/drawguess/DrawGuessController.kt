package com.bytedance.android.livesdkapi.depend.drawguess

import android.view.View

/**
 * Where the audience's draw-and-guess board shows: the player's presenter hands it the board while
 * the anchor draws, takes it away when the round ends, and tells it of a frame it could not read.
 */
interface DrawGuessController {
    fun show(view: View?)

    fun dismiss()

    fun onError(error: Throwable)
}
