/*
 * Keeps the applied effects per category and the parameter values per effect, and passes changes
 * to an optional handler and to listener lists. Within a category, effects are keyed by effect id,
 * falling back to the numeric id, so adding the same effect again replaces it. Adds and value
 * updates reach the handler only while enabled; removals reach it either way, and listeners hear
 * every change. setEffect, clearEffects, filterEffects and reset are built from removeEffect and
 * addEffect, so each effect removed or added fires its own callbacks.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.effect.api.EffectHandler
import com.bytedance.android.live.effect.api.EffectStore
import com.bytedance.android.live.effect.model.StickerModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The effects on the anchor's picture, by category (panel), with the values of their composer
 * nodes by effect id; listeners hear of each value and each effect put on or taken off, and the
 * handler (the host's effect engine) applies them. While switched off, nothing is applied.
 */
class EffectStoreImpl : EffectStore {
    /**
     * Both levels keep insertion order, so getEffectsByCategory lists effects in the order they
     * were first added; re-adding an existing id keeps its slot but swaps the model.
     */
    private val effects = LinkedHashMap<String, LinkedHashMap<String, StickerModel>>()
    /**
     * The outer key is the effect id from idOf, so callers of getEffectValue pass an effect id as
     * its category argument, as StickerLevelCalculator does.
     */
    private val values = HashMap<String, HashMap<String, Float>>()
    private val updateListeners = ArrayList<EffectStore.EffectUpdateListener>()
    private val toggleListeners = ArrayList<EffectStore.EffectToggleListener>()
    private var handler: EffectHandler? = null
    private var enabled = true

    /**
     * For example, id 42 with a null effect id is keyed as "42".
     */
    private fun idOf(sticker: StickerModel): String = sticker.getEffectId() ?: sticker.id.toString()

    /** 0 while the category's effects apply, 1 while the store is switched off. */
    override fun getEffectIndex(category: String?): Int = if (enabled) 0 else 1

    /**
     * Returns the live map itself, so callers see later changes.
     */
    override fun getAllEffects(): Map<String, Map<String, StickerModel>> = effects

    override fun getEffectsByCategory(category: String?): List<StickerModel> =
        effects[category]?.values?.toList() ?: emptyList()

    override fun getEffectValue(category: String?, key: String?): Float? = values[category]?.get(key)

    override fun updateEffectValue(category: String?, data: StickerModel?, paramName: String?, paramValue: Float) {
        if (data == null || paramName == null) {
            return
        }
        // The value is stored whether or not the store is enabled; only the handler call depends
        // on that flag.
        values.getOrPut(idOf(data)) { HashMap() }[paramName] = paramValue
        if (enabled) {
            handler?.onEffectValueChanged(data, paramName, paramValue)
        }
        // Iterates a copy so that a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (listener in ArrayList(updateListeners)) {
            listener.onEffectUpdated(category, data, paramName, paramValue)
        }
    }

    override fun addEffect(category: String?, data: StickerModel?) {
        if (category == null || data == null) {
            return
        }
        // The category map is created on first use, and an existing entry with the same id is
        // overwritten.
        effects.getOrPut(category) { LinkedHashMap() }[idOf(data)] = data
        if (enabled) {
            handler?.onEffectAdded(data)
        }
        for (listener in ArrayList(toggleListeners)) {
            listener.onEffectToggled(true, category, data)
        }
    }

    /**
     * Leaves at most the new effect in the category, since every existing one is removed with its
     * callbacks first. With null data, the category is only cleared.
     */
    override fun setEffect(category: String?, data: StickerModel?) {
        clearEffects(category)
        addEffect(category, data)
    }

    override fun removeEffect(name: String?, data: StickerModel?) {
        if (data == null) {
            return
        }
        // An unknown category or id fires no callbacks. The stored model that was removed, not the
        // argument, is passed on.
        val removed = effects[name]?.remove(idOf(data)) ?: return
        handler?.onEffectRemoved(removed)
        for (listener in ArrayList(toggleListeners)) {
            listener.onEffectToggled(false, name, removed)
        }
    }

    override fun replaceEffect(category: String?, oldData: StickerModel?, newData: StickerModel?) {
        removeEffect(category, oldData)
        addEffect(category, newData)
    }

    /**
     * False whenever the store is disabled; otherwise it matches either the display name or the id
     * key in any category.
     */
    override fun isEffectEnabled(effectName: String?): Boolean =
        enabled && effects.values.any { category -> category.values.any { it.name == effectName || idOf(it) == effectName } }

    override fun clearEffects(category: String?) {
        // Copies the values first because removeEffect edits the map being walked.
        effects[category]?.values?.toList()?.forEach { removeEffect(category, it) }
    }

    override fun filterEffects(category: String?, allItems: List<Effect>?, filter: Function1<Effect, Boolean>) {
        val applied = effects[category] ?: return
        // Each Effect contributes its effectId, or its id when that is null, matching idOf. A null
        // allItems keeps nothing, so every applied effect of the category is removed.
        val kept = allItems?.filter(filter)?.map { it.effectId ?: it.id }?.toSet() ?: emptySet()
        applied.values.filter { idOf(it) !in kept }.forEach { removeEffect(category, it) }
    }

    override fun reset() {
        // Copies the keys because clearing goes through removeEffect; emptied categories stay as
        // keys with empty maps.
        effects.keys.toList().forEach { clearEffects(it) }
        // Values are dropped without any handler or listener call.
        values.clear()
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Only the flag changes and the handler is told. Stored effects stay, and isEffectEnabled
        // reports false while the store is off.
        enabled = isEnabled
        handler?.onEnabledChanged(isEnabled)
    }

    override fun setEffectHandler(handler: EffectHandler?) {
        this.handler = handler
    }

    override fun addUpdateListener(listener: EffectStore.EffectUpdateListener?) {
        listener?.let { updateListeners.add(it) }
    }

    override fun addToggleListener(listener: EffectStore.EffectToggleListener?) {
        listener?.let { toggleListeners.add(it) }
    }

    override fun removeUpdateListener(listener: EffectStore.EffectUpdateListener?) {
        // Removing a listener that was never added does nothing.
        updateListeners.remove(listener)
    }

    override fun removeToggleListener(listener: EffectStore.EffectToggleListener?) {
        toggleListeners.remove(listener)
    }
}
