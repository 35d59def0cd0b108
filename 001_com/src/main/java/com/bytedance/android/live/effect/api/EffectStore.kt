/*
 * Declares the store of applied effects, grouped by category into maps of StickerModels, with
 * float parameter values kept per effect. Callers add, set, replace, remove or clear effects and
 * update values, and can register update and toggle listeners. getStickerMap and release have
 * default bodies that fall back to getAllEffects and reset, so implementations need not override
 * them.
 */
package com.bytedance.android.live.effect.api

import com.bytedance.android.live.effect.model.StickerModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectStore {
    fun getEffectIndex(category: String?): Int

    /**
     * The outer keys are categories, and each inner map holds that category's StickerModels by
     * string key.
     */
    fun getAllEffects(): Map<String, Map<String, StickerModel>>

    /** The applied effects by category, as the broadcast's face watch names them. */
    fun getStickerMap(): Map<String, Map<String, StickerModel>> = getAllEffects()

    fun getEffectsByCategory(category: String?): List<StickerModel>

    /**
     * LiveEffectManager.hasActiveEffects passes an effect's id here as the category and counts any
     * result other than 0f as active. A null result counts as active too, since null != 0f is true
     * in Kotlin.
     */
    fun getEffectValue(category: String?, key: String?): Float?

    fun updateEffectValue(category: String?, data: StickerModel?, paramName: String?, paramValue: Float)

    fun addEffect(category: String?, data: StickerModel?)

    /** Makes [data] the category's one effect. */
    fun setEffect(category: String?, data: StickerModel?)

    fun removeEffect(name: String?, data: StickerModel?)

    fun replaceEffect(category: String?, oldData: StickerModel?, newData: StickerModel?)

    fun isEffectEnabled(effectName: String?): Boolean

    fun clearEffects(category: String?)

    fun filterEffects(category: String?, allItems: List<Effect>?, filter: Function1<Effect, Boolean>)

    fun reset()

    /** The effects go with the view that drew them (LinkVideoView): as [reset]. */
    fun release() = reset()

    fun setEnabled(isEnabled: Boolean)

    fun setEffectHandler(handler: EffectHandler?)

    fun addUpdateListener(listener: EffectUpdateListener?)

    fun addToggleListener(listener: EffectToggleListener?)

    fun removeUpdateListener(listener: EffectUpdateListener?)

    fun removeToggleListener(listener: EffectToggleListener?)

    /**
     * Declared as a fun interface, so Kotlin callers can register a lambda; the same holds for
     * EffectToggleListener.
     */
    fun interface EffectUpdateListener {
        fun onEffectUpdated(category: String?, effect: StickerModel?, paramName: String?, paramValue: Float)
    }

    fun interface EffectToggleListener {
        fun onEffectToggled(isEnabled: Boolean, categoryName: String?, effect: StickerModel?)
    }
}
