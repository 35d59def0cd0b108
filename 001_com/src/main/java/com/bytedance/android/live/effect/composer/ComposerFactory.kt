package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.core.utils.ResUtil

/**
 * A function object: every invoke builds a new BattleScorePairInRoom from ResUtil's context, never
 * a cached one.
 */
object ComposerFactory : () -> BattleScorePairInRoom {
    override fun invoke(): BattleScorePairInRoom {
        return BattleScorePairInRoom(ResUtil.getContext())
    }

}
