/*
 * A CountPair for scores, inheriting its comparisons unchanged.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class ScorePair(first: Int, second: Int) : CountPair(first, second)
