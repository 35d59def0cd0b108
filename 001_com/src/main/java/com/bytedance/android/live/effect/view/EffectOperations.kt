/*
 * Declares effect operations keyed by names, name filters, two ints or a mode, plus applyEffect.
 * Seven methods return Int? and getStatus returns Boolean?, so callers must handle null.
 */
package com.bytedance.android.live.effect.view

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectOperations {
    fun queryCount(from: Int, to: Int): Int?

    fun queryByName(name: String): Int?

    fun queryByNames(names: Array<String>): Int?

    fun queryByNamesFiltered(names: Array<String>, filters: Array<String>): Int?

    fun setMode(mode: Int)

    fun applyEffect(effect: Effect)

    fun isEnabled(): Boolean

    fun getStatus(): Boolean?

    fun removeByNames(names: Array<String>): Int?

    fun removeByNamesFiltered(names: Array<String>, filters: Array<String>): Int?

    fun count(): Int?
}
