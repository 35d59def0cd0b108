/*
 * Singleton hub of the live effect module: it holds the host's EffectService and routes resource
 * lookup, the effect folder, messages, dialogs and monitoring events through it. Resource finders
 * are tried in order: the service's own, then the downloadable-model support's, then one over the
 * app assets rooted at a private model folder. The companion lazily creates the manager, a shared
 * effect store and a module provider; hasActiveEffects reads the store and provider to tell
 * whether any filter, sticker, beauty or makeup effect is on. setEffectService must run before any
 * method that calls getEffectService.
 */
package com.bytedance.android.live.effect.api

import android.content.Context
import com.bef.effectsdk.AssetResourceFinder
import com.bef.effectsdk.ResourceFinder
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.broadcast.sticker.StickerEffectService
import com.bytedance.android.live.effect.EffectFilterState
import com.bytedance.android.live.effect.EffectModuleProviderImpl
import com.bytedance.android.live.effect.LiveFilterManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.live.effect.composer.EffectStoreImpl
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import org.json.JSONObject
import java.io.File

class LiveEffectManager private constructor() {
    /**
     * getEffectService throws a NullPointerException until setEffectService is called;
     * getResourceFinder and getHostService both depend on it.
     */
    private var effectService: EffectService? = null

    /**
     * Cache for getModelDir; it stays null until that method's first call.
     */
    private var modelDir: String? = null
    fun getResourceFinder(context: Context): ResourceFinder? {
        // Any throwable from the service, including one raised because no service is set, is
        // swallowed so the next source can be tried.
        try {
            val finder = getEffectService().getResourceFinder()
            if (finder != null) {
                return finder
            }
        } catch (_: Throwable) {
        }
        getEffectService().getEffectManager()
        // Second source: the downloadable-model support's finder, used only once that support has
        // been initialized and its finder is non-null.
        if (DownloadableModelSupport.isInitialized()) {
            val s = DownloadableModelSupport.getInstance()
            val finder = s.resourceFinder
            if (finder != null) {
                return finder
            }
        }
        // getModelDir builds and caches the folder path on first use.
        return AssetResourceFinder(context.assets, getModelDir())
    }

    /** The folder of the effect resources (BroadcastManager.getEffectConfig), handed to the effect service. */
    private var resourceDir: String? = null

    /**
     * Created together with the manager, so there is one per instance; getStickerService hands it
     * out.
     */
    private val stickerService = StickerEffectService()

    /**
     * Stores the folder even when it is null, which lets getResourceDir fall back to the model
     * folder. Only a non-null folder is passed to the service, and nothing is passed if no service
     * has been set yet.
     */
    fun setEffectConfig(dir: String?) {
        resourceDir = dir
        if (dir != null) {
            effectService?.setEffectDir(dir)
        }
    }

    fun getResourceDir(): String = resourceDir ?: getModelDir()

    /** The handle a stream draws its effects with: the effect SDK's manager (none without an effect service). */
    fun createEffectHandle(context: Context): Any? = effectService?.getEffectManager()

    /** The stickers of the start-live preview's camera. */
    fun getStickerService(): StickerEffectService = stickerService

    fun getEffectService(): EffectService {
        return effectService!!
    }

    fun setEffectService(effectService: EffectService) {
        this.effectService = effectService
    }

    /**
     * Reads the filter index from LIVE_FILTER_ID, clamps an out-of-range index to 0 and returns
     * that filter's name. For example, id 7 with 5 filters gives the first filter's name.
     */
    val currentFilterName: String
        get() {
            val filterModels = LiveFilterManager.inst().filterModels
            val currentFilterId = LivePluginProperties.LIVE_FILTER_ID.value as Int
            val index = if (currentFilterId >= filterModels.size || currentFilterId < 0) 0 else currentFilterId
            // Checked after the clamp, because index 0 is still out of range on an empty list.
            if (filterModels.size == 0) {
                return ""
            }
            return filterModels[index].name
        }
    /**
     * On the first call, creates or opens the private app folder ttlive_effect_model through
     * ResUtil's context and caches its absolute path with a trailing separator. The method has no
     * lock.
     */
    fun getModelDir(): String {
        if (modelDir == null) {
            val dir = ResUtil.getContext().getDir("ttlive_effect_model", Context.MODE_PRIVATE)
            modelDir = dir.absolutePath + File.separator
        }
        return modelDir ?: ""
    }

    private var panelTitles: PanelTitles? = null
    /**
     * Created on the first call and reused afterwards; the method has no lock.
     */
    fun getPanelTitles(): PanelTitles {
        if (panelTitles == null) {
            panelTitles = PanelTitlesImpl()
        }
        return panelTitles!!
    }

    /**
     * The titles come from EffectConstants, so they reflect the setting and language in effect
     * when its companion initialized.
     */
    private class PanelTitlesImpl : PanelTitles {
        override fun getStickerPanelTitle(): String = EffectConstants.STICKER_PANEL_TITLE

        override fun getGuestPanelTitle(): String = EffectConstants.GUEST_PANEL_TITLE
    }

    /**
     * True when a filter path is set or any sticker is applied. Otherwise true when any beauty or
     * makeup effect has a parameter whose stored value, looked up with the effect's id as the
     * category, is not 0f. For example, a beauty effect with two parameters valued 0f and 0.3f
     * counts as active, while one with both at 0f does not.
     */
    fun hasActiveEffects(): Boolean {
        val activeStickers = !StringUtils.isEmpty(configStore.liveFilterHelper().filterPath) ||
                !effectStore.getEffectsByCategory(EffectConstants.STICKER_PANEL_TITLE).isEmpty()
        // Beauty effects are checked under both the localized beauty title and "beauty", the alias
        // that TYPE_ALIASES gives that title.
        val beauty = effectStore.getEffectsByCategory(EffectConstants.BEAUTY_PANEL_TITLE).any { effect ->
            effect.params.any { key -> effectStore.getEffectValue(effect.effectId, key) != 0f }
        } || effectStore.getEffectsByCategory("beauty").any { effect ->
            effect.params.any { key -> effectStore.getEffectValue(effect.effectId, key) != 0f }
        }
        val makeup = effectStore.getEffectsByCategory(EffectConstants.MAKEUP_TYPE).any { effect ->
            effect.params.any { key -> effectStore.getEffectValue(effect.effectId, key) != 0f }
        }
        return activeStickers || beauty || makeup
    }

    /** The host's side as the panels' loaders reach it: their load and download times go to its events. */
    fun getHostService(): HostService = HostService(getEffectService())

    class HostService(private val service: EffectService) {
        // Each call builds a new Monitor over the same service.
        fun getMonitor(): Monitor = Monitor(service)

        /** A short message to the anchor, through the host's effect service. */
        fun showToast(message: String) = service.showMessage(message)

        /** A dialog that asks [title]/[message] with two buttons; none without a context. */
        fun createDialog(context: android.content.Context?, positive: String, positiveListener: android.content.DialogInterface.OnClickListener,
                         negative: String, negativeListener: android.content.DialogInterface.OnClickListener,
                         message: String, title: String): android.app.Dialog? =
            context?.let {
                // Built locally with AlertDialog.Builder rather than through
                // EffectService.createDialog; the dialog is created but not shown.
                android.app.AlertDialog.Builder(it).setTitle(title).setMessage(message)
                    .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).create()
            }
    }

    /**
     * Reports a duration, a status (0 success, 1 failure) or an error under a key, with the extra
     * fields, as an event of the host's effect service.
     */
    class Monitor(private val service: EffectService) {
        fun monitorDuration(key: String, status: Int, duration: Long, extra: JSONObject) {
            // The duration is added as a string field alongside the status.
            report(key, status, extra, "duration" to duration.toString())
        }

        fun monitorStatus(key: String, status: Int, extra: JSONObject) {
            report(key, status, extra)
        }

        fun monitorError(key: String, status: Int, extra: JSONObject) {
            report(key, status, extra)
        }

        /**
         * Starts from status and the given pairs, then copies every key of extra as its string
         * form, so an extra key named status or duration overwrites the value set first. For
         * example, key k, status 0, duration 120 and extra {a:1} report event k with {status=0,
         * duration=120, a=1}.
         */
        private fun report(key: String, status: Int, extra: JSONObject, vararg more: Pair<String, String>) {
            val params = hashMapOf("status" to status.toString(), *more)
            extra.keys().forEach { params[it] = extra.opt(it).toString() }
            service.reportEvent(key, params)
        }
    }

    /** The filters of the start-live preview's camera: the one picked (EffectFilterState). */
    object FilterService {
        /**
         * Returns the EffectFilterState object itself, so every caller shares the same state.
         */
        fun getFilterState(): EffectFilterState = EffectFilterState
    }

    companion object {
        @JvmStatic
        fun inst(): LiveEffectManager = instance

        @JvmStatic
        fun getFilterService(): FilterService = FilterService

        /**
         * Each of the three is created on first access under a lock, so concurrent first calls
         * still get a single instance. The store and the module provider belong to the companion,
         * not to the manager instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiveEffectManager() }
        private val effectStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EffectStoreImpl() }
        private val effectConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EffectModuleProviderImpl() }

        /** The effect module's parts as the panels reach them. */
        @JvmField
        val provider: EffectProvider = EffectProvider()

        @JvmStatic
        val instance: LiveEffectManager
            get() {
                return instanceLazy.value
            }

        @JvmStatic
        val effectStore: EffectStore
            get() {
                return effectStoreLazy.value
            }

        /**
         * Backed by EffectModuleProviderImpl; hasActiveEffects reads the filter path from its
         * liveFilterHelper.
         */
        @JvmStatic
        val configStore: EffectModuleProvider
            get() {
                return effectConfigLazy.value
            }
    }
}
