package com.bytedance.android.live.effect.api

import com.bytedance.android.live.effect.model.StickerModel

/**
 * The effect module's parts as the panels reach them, through [LiveEffectManager.provider].
 */
class EffectProvider internal constructor() {
    fun getEffectStore(): EffectStore = LiveEffectManager.effectStore

    fun effectStore(): EffectStore = LiveEffectManager.effectStore

    /** The loader of the effect panels' lists (the config store's effect downloader). */
    fun panelLoader(): com.bytedance.android.live.effect.sticker.download.EffectDownloader =
        LiveEffectManager.configStore.getEffectDownloader()

    fun get(): EffectProvider = this

    /** The panels' hold on the effects of a category: one effect set in it, or all taken off. */
    fun getEffectHandler(): CategoryEffects = CategoryEffects(getEffectStore())

    class CategoryEffects(private val store: EffectStore) {
        fun setEffect(category: String, effect: StickerModel) = store.setEffect(category, effect)

        fun removeEffect(category: String) = store.clearEffects(category)
    }

    /** The effect store, under the name the small beauty panel's slider uses. */
    fun getComposerManager(): EffectStore = LiveEffectManager.effectStore

    /** The effect module (its host service), as the small beauty panel's reset reaches it. */
    fun getEffectService(): LiveEffectManager = LiveEffectManager.instance

    fun serviceHolder(): EffectProvider = this

    /** The host's effect service. */
    fun effectService(): EffectService = LiveEffectManager.instance.getEffectService()

    /** How many effects of a panel keep it off the picture (a sticker that repels the beauty). */
    fun stateManager(): StateManager = StateManager

    object StateManager {
        fun getCount(panel: String): Int = LiveEffectManager.effectStore.getEffectIndex(panel)
    }

    /** The panels the small beauty panel opens. */
    fun getPanelService(): PanelService = PanelService

    object PanelService {
        private val beautyPanel = com.bytedance.android.live.effect.BeautyPanel()

        fun getBeautyPanel(): com.bytedance.android.live.effect.BeautyPanel = beautyPanel
    }

    /** The panels' events, reported to the host's effect service. */
    fun getLogger(): EffectLogger = EffectLogger { event, params ->
        LiveEffectManager.instance.getEffectService().reportEvent(event, HashMap(params))
    }

    /** The events' logger, under the names the sound effects' timer uses. */
    fun logService(): EffectProvider = this

    fun logger(): EffectLogger = getLogger()

    fun interface EffectLogger {
        fun log(event: String, params: Map<String, String>)

        fun logEvent(event: String, params: Map<String, String>) = log(event, params)
    }
}
