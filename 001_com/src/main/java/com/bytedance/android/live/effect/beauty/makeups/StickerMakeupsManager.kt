/*
 * Holds the makeup list and its listeners, and settles makeup choices against the effect store.
 * fetchStickers asks the effect downloader for the makeup channel, and updateStickerList fills
 * stickers from converted effects and reports loaded or empty. The selection lives in the effect
 * store's makeup category, not in a field: getSelectedSticker reads its first entry and
 * replaceSelectedSticker clears or swaps it. handlePanelSelection keeps filter, sticker-panel and
 * makeup choices apart by flag bits, and callbacks hear of an applied makeup only once it is
 * ready.
 */
package com.bytedance.android.live.effect.beauty.makeups

import com.bytedance.android.live.effect.BeautyLevelUtil
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.EffectRecord
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.bytedance.android.live.effect.state.Slot
import com.bytedance.android.livesdk.event.EventBus
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.ss.android.ugc.effectmanager.effect.model.Effect

class StickerMakeupsManager : MakeupsManager {

    /**
     * Filled only by updateStickerList, which clears it first, and exposed to Java as a plain
     * field through JvmField.
     */
    @JvmField
    val stickers: ArrayList<StickerModel> = arrayListOf()
    /**
     * addCallback keeps this free of duplicates, and reset empties it.
     */
    @JvmField
    val callbacks = ArrayList<MakeupsManager.StickerChangeCallback>()
    private var filterChangeListener: MakeupsManager.FilterChangeListener? = null
    private var stickerPanelListener: MakeupsManager.PanelChangeListener? = null

    /**
     * Reads the stored raw value for the config key under effectId and turns it into a level with
     * BeautyLevelUtil.toLevel; with no stored value, the config's defaultValue is returned
     * unconverted.
     */
    override fun getStickerIntensity(effectId: String, composerConfig: StickerModel.ComposerConfig): Int {
        val stickers = LiveEffectManager.provider.getEffectStore()
        val intensity = stickers.getEffectValue(effectId, composerConfig.key) ?: return composerConfig.defaultValue
        return BeautyLevelUtil.toLevel(composerConfig, intensity)
    }

    /**
     * The selection lives in the effect store, so this returns the first makeup-category entry, or
     * null when that category is empty.
     */
    override fun getSelectedSticker(): StickerModel? {
        val stickers = LiveEffectManager.provider.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)
        return stickers.firstOrNull()
    }

    override fun fetchStickers(record: EffectRecord?) {
        this.fetchStickers(null, record)
    }

    override fun addCallback(callback: MakeupsManager.StickerChangeCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * The current time is taken as the request starts and handed to ChannelLoadListener together
     * with this manager, the callback and the record.
     */
    override fun fetchStickers(callback: MakeupsManager.StickerListCallback?, record: EffectRecord?) {
        LiveEffectManager.configStore.getEffectDownloader().fetchChannel(EffectConstants.MAKEUP_TYPE, ChannelLoadListener(this, callback, record, System.currentTimeMillis()))
    }

    override fun setFilterChangeListener(listener: MakeupsManager.FilterChangeListener) {
        filterChangeListener = listener
    }

    override fun setStickerPanelListener(listener: MakeupsManager.PanelChangeListener) {
        stickerPanelListener = listener
    }

    /**
     * Does not write the sticker into the store itself; it reapplies the current selection and
     * then tells every registered callback.
     */
    override fun applySticker(sticker: StickerModel) {
        // A ready sticker notifies callbacks at once. Otherwise notification waits until the
        // download succeeds.
        if (LiveEffectManager.configStore.getEffectDownloader().isModelReady(sticker)) {
            reapplySelected()
            callbacks.forEach { it.onStickerChanged(sticker) }
        } else {
            LiveEffectManager.configStore.getEffectDownloader().downloadEffect(EffectConstants.MAKEUP_TYPE, sticker, object : EffectManagerBridge.EffectStateListener {
                override fun onDownloadStart(category: String, sticker: StickerModel) {
                }

                // Downloads of other categories reported to this listener are ignored.
                override fun onDownloadSuccess(category: String, sticker: StickerModel) {
                    if (StringUtils.equal(EffectConstants.MAKEUP_TYPE, category)) {
                        // 重新应用并通知回调
                        reapplySelected()
                        callbacks.forEach { it.onStickerChanged(sticker) }
                    }
                }

                override fun onDownloadFailed(category: String, sticker: StickerModel?) {
                    if (StringUtils.equal(EffectConstants.MAKEUP_TYPE, category)) {
                        if (sticker == null) {
                            // 遍历回调但不通知
                            callbacks.forEach { }
                        } else {
                            // A failed download that reports a sticker reapplies the selection,
                            // and no callback hears of a change.
                            reapplySelected()
                        }
                    }
                }
            })
        }
    }

    /**
     * The level is turned into a raw value with BeautyLevelUtil.toValue and written under the
     * beauty-panel category, keyed by the config key.
     */
    override fun setStickerIntensity(sticker: StickerModel, composerConfig: StickerModel.ComposerConfig, intensity: Int) {
        val stickers = LiveEffectManager.provider.getEffectStore()
        stickers.updateEffectValue(EffectConstants.BEAUTY_PANEL_TITLE, sticker, composerConfig.key, BeautyLevelUtil.toValue(composerConfig, intensity))
    }

    /**
     * Only effects tagged "new" go through the effect manager with their id and tag update time;
     * any other effect, including one with no tags, calls the listener's a() at once.
     */
    override fun checkEffectUpdate(effect: Effect, listener: p) {
        if (!Lists.isEmpty(effect.tags) && effect.tags.contains("new")) {
            LiveEffectManager.configStore.getEffectDownloader().effectManager.a(effect.id, effect.tagsUpdatedAt, listener)
        } else {
            listener.a()
        }
    }

    /**
     * Two effects conflict when their flags share a set bit: 0b101 and 0b100 share 0b100, while
     * 0b010 and 0b101 give 0. A null sticker counts as flags 0 and conflicts with nothing.
     */
    override fun handlePanelSelection(stickerPanel: String, sticker: StickerModel?) {
        // Choosing a filter drops any stored makeup whose lowest flag bit is set, unless the
        // stored filter id is 0; a null id counts as nonzero.
        if (stickerPanel == EffectConstants.FILTER_TYPE) {
            val filterIndex = LivePluginProperties.LIVE_FILTER_ID.getRaw()
            if (filterIndex == null || filterIndex != 0) {
                val selectedMakeups = LiveEffectManager.provider.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)
                selectedMakeups.forEach {
                    if (it.flags.and(1) > 0) {
                        replaceSelectedSticker(null)
                        stickerPanelListener?.onPanelChanged(EffectConstants.FILTER_TYPE)
                    }
                }
            }
        } else if (stickerPanel == EffectConstants.STICKER_PANEL_TITLE) {
            // A sticker-panel choice clears the makeup when any stored makeup shares a bit with
            // the new sticker's flags.
            val selectedMakeups = LiveEffectManager.provider.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)
            selectedMakeups.forEach {
                if (it.flags.and(sticker?.flags ?: 0) > 0) {
                    replaceSelectedSticker(null)
                    stickerPanelListener?.onPanelChanged(EffectConstants.STICKER_PANEL_TITLE)
                }
            }
        } else if (stickerPanel == EffectConstants.MAKEUP_TYPE) {
            // Elvis binds before >, so this tests the sticker's lowest flag bit; a null sticker
            // gives 0 and skips the filter reset.
            if (sticker?.flags?.and(1) ?: 0 > 0) {
                val filterIndex = LivePluginProperties.LIVE_FILTER_ID.getRaw()
                if (filterIndex == null || filterIndex != 0) {
                    // Without a registered listener, the filter is reset through the event bus and
                    // the filter manager. With one, the stored filter id and change time are
                    // written and the listener is told of filter 0.
                    if (filterChangeListener == null) {
                        EventBus.getDefault().post(Slot(0))
                        LiveEffectManager.configStore.getFilterManager().selectFilter(0)
                    } else {
                        LivePluginProperties.LIVE_FILTER_ID.setRaw(0)
                        LivePluginProperties.LIVE_FILTER_CHANGE_TIME.setRaw(System.currentTimeMillis())
                        filterChangeListener?.onFilterChanged(0)
                    }
                }
            }
            // The first sticker-panel effect that shares a flag bit with the makeup is then set
            // again as that panel's effect; with no match, nothing changes.
            LiveEffectManager.provider.getEffectStore().getEffectsByCategory(EffectConstants.STICKER_PANEL_TITLE).find {
                it.flags.and(sticker?.flags ?: 0) > 0
            }?.let {
                LiveEffectManager.provider.getEffectStore().setEffect(EffectConstants.STICKER_PANEL_TITLE, it)
            }
        }
    }

    /**
     * The field is cleared before converting, so an empty result leaves no stickers. For example,
     * three effects where one has neither tags nor composer configs give two kept models, and
     * onLoaded receives those two.
     */
    override fun updateStickerList(list: List<Effect>, callback: MakeupsManager.StickerListCallback?) {
        stickers.clear()
        // This local shadows the field, hence this.stickers below.
        val stickers = list.map {
            val stickerModel = EffectConverter.toStickerModel(it) // 转化为本地数据类
            stickerModel
        }.filter {
            !Lists.isEmpty(it.tags) || !CollectionUtils.isEmpty(it.composerConfigList) // 只保留带标签或组合项的贴纸
        }.toList()
        if (Lists.isEmpty(stickers)) {
            callback?.onEmpty()
        } else {
            this.stickers.addAll(stickers)
            reapplySelected()
            callback?.onLoaded(stickers)
        }
    }

    /**
     * Drops the filter listener, the list and every callback.
     */
    override fun reset() {
        filterChangeListener = null
        stickers.clear()
        callbacks.clear()
    }

    override fun removeCallback(callback: MakeupsManager.StickerChangeCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    /**
     * Null clears the makeup category. A sticker already in the category (by ==) leaves the store
     * as it is; any other sticker replaces the whole category, so it becomes the only makeup
     * there.
     */
    override fun replaceSelectedSticker(sticker: StickerModel?) {
        if (sticker == null) {
            LiveEffectManager.provider.getEffectStore().clearEffects(EffectConstants.MAKEUP_TYPE)
            return
        }
        val stickers = LiveEffectManager.provider.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)
        var selected = stickers.find { it == sticker }
        if (selected == null) {
            LiveEffectManager.provider.getEffectStore().clearEffects(EffectConstants.MAKEUP_TYPE)
            LiveEffectManager.provider.getEffectStore().addEffect(EffectConstants.MAKEUP_TYPE, sticker)
        }
    }

    /**
     * Passes the first stored makeup back through replaceSelectedSticker; with an empty makeup
     * category, nothing happens.
     */
    fun reapplySelected() {
        getSelectedSticker()?.let { replaceSelectedSticker(it) }
    }

    companion object
}
