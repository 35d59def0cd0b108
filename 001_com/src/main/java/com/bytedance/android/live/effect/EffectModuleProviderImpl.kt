/*
 * Hands the effect module's managers to the rest of the SDK, and each getter returns the same
 * object on every call to one provider. The downloader, the filter composer, the makeups and the
 * sound helper are made by lazy on first request. The sticker manager is built together with the
 * provider. The filter state and LiveFilterManager are process-wide singletons that every provider
 * shares. Only the sound helper is freed by release.
 */
package com.bytedance.android.live.effect

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter
import com.bytedance.android.live.effect.api.EffectModuleProvider
import com.bytedance.android.live.effect.beauty.makeups.MakeupsManager
import com.bytedance.android.live.effect.beauty.makeups.StickerMakeupsManager
import com.bytedance.android.live.effect.composer.ComposerFactory
import com.bytedance.android.live.effect.callback.FilterDialogCallback
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper
import com.bytedance.android.live.effect.sticker.download.EffectDownloader
import com.bytedance.android.live.effect.sticker.download.EffectDownloaderImpl
import com.bytedance.android.live.effect.sticker.download.StickerManager

/**
 * The effect module's managers: the filters, the sound effects and the beauty and filter dialog.
 * The makeups are kept by StickerMakeupsManager.
 */
class EffectModuleProviderImpl : EffectModuleProvider {
    private val soundEffects by lazy { LiveSoundEffectHelper() }

    /**
     * Reads a sticker's extra straight from the model it is given, with no lookup.
     */
    private val stickers = object : StickerManager {
        override fun getExtra(sticker: StickerModel): String? = sticker.extra
    }

    /**
     * The last argument becomes the dialog's source; passing
     * LiveBeautyFilterDialogFragment.SOURCE_PREVIEW opens the preview's beauty and filter pages
     * instead of the live ones.
     */
    override fun createFilterDialog(
        fragmentActivity: FragmentActivity,
        filterSelectListener: LiveFilterAdapter.FilterSelectListener?,
        callback: FilterDialogCallback?,
        str: String?
    ): LiveBeautyFilterDialogFragment = LiveBeautyFilterDialogFragment.newInstance(filterSelectListener, callback, str)

    override fun getStickerManager(): StickerManager = stickers

    private val effectDownloader by lazy { EffectDownloaderImpl() }

    override fun getEffectDownloader(): EffectDownloader = effectDownloader

    /** The filter list's composer, made once by [ComposerFactory]. */
    private val filterComposer by lazy(ComposerFactory)

    override fun getFilterManager(): EffectComposer = filterComposer

    private val makeups by lazy { StickerMakeupsManager() }

    override fun getMakeupManager(): MakeupsManager? = makeups

    /**
     * The singleton object itself, so a filter picked through any provider is seen by all of them.
     */
    override fun getFilterRepository(): EffectFilterState = EffectFilterState

    override fun getSoundEffectManager(): LiveSoundEffectHelper = soundEffects

    /**
     * Reading soundEffects here makes the lazy helper if no caller asked for it before, so release
     * always reaches a helper.
     */
    override fun release() {
        soundEffects.release()
    }

    override fun liveFilterHelper(): LiveFilterManager = LiveFilterManager.getInstance()
}
