package com.bytedance.android.livesdkapi.depend.drawguess

/**
 * A presenter that turns the anchor's drawing frames into the board a [DrawGuessController] shows.
 */
interface DrawGuessPresenter
