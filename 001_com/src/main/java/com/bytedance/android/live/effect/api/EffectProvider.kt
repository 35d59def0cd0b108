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

    /** The managers the host beauty SDK's callbacks reach: the beauty composer, the download check, the makeups. */
    fun managers(): Managers = Managers

    /** The beauty values as the host beauty SDK's callbacks keep them: the effect store's. */
    fun intensityStore(): IntensityStore = IntensityStore

    object Managers {
        fun composer(): BeautyComposer = BeautyComposer

        fun downloadChecker(): DownloadChecker = DownloadChecker

        fun makeupsManager(): MakeupsHandle = MakeupsHandle(LiveEffectManager.configStore.getMakeupManager())
    }

    /** Puts a beauty panel's effects on the picture: in [category] (the beauty panel's when null), after the ones there unless not [append]. */
    object BeautyComposer {
        fun updateEffects(effects: List<com.ss.android.ugc.effectmanager.effect.model.Effect>, category: String?, append: Boolean) {
            val panel = category ?: EffectConstants.BEAUTY_PANEL_TITLE
            val store = LiveEffectManager.effectStore
            if (!append) {
                store.clearEffects(panel)
            }
            effects.forEach { store.addEffect(panel, com.bytedance.android.live.effect.sticker.EffectConverter.toStickerModel(it)) }
        }
    }

    object DownloadChecker {
        fun isDownloaded(effect: com.ss.android.ugc.effectmanager.effect.model.Effect): Boolean =
            LiveEffectManager.configStore.getEffectDownloader().isModelReady(com.bytedance.android.live.effect.sticker.EffectConverter.toStickerModel(effect))
    }

    /** The makeups manager, with the makeup in use as the host beauty SDK asks for it (an effect). */
    class MakeupsHandle(private val manager: com.bytedance.android.live.effect.beauty.makeups.MakeupsManager) :
        com.bytedance.android.live.effect.beauty.makeups.MakeupsManager by manager {
        fun currentSticker(): com.ss.android.ugc.effectmanager.effect.model.Effect? =
            manager.getSelectedSticker()?.let { com.bytedance.android.live.effect.sticker.EffectConverter.toEffect(it) }
    }

    object IntensityStore {
        /** Keeps on the picture only the panel's effects that [isDownloaded] lets through. */
        fun syncPanelEffects(panel: String, effects: List<com.ss.android.ugc.effectmanager.effect.model.Effect>,
                             isDownloaded: (com.ss.android.ugc.effectmanager.effect.model.Effect) -> Boolean) =
            LiveEffectManager.effectStore.filterEffects(panel, effects, isDownloaded)

        /** The value of a sticker's composer node, null when none is set. */
        fun getIntensity(stickerId: Long, key: String): Float? = LiveEffectManager.effectStore.getEffectValue(stickerId.toString(), key)
    }

    /** The events' logger, under the names the sound effects' timer uses. */
    fun logService(): EffectProvider = this

    fun logger(): EffectLogger = getLogger()

    fun interface EffectLogger {
        fun log(event: String, params: Map<String, String>)

        fun logEvent(event: String, params: Map<String, String>) = log(event, params)
    }
}
