/*
 * Hosts a beauty panel in which a horizontal list of beauty stickers drives one AdjustPercentBar
 * that sets the selected sticker's strength. Picking a sticker moves the old current sticker into
 * lastSticker, stores the new one, and calls updateSeekBar, which reads the stored value, corrects
 * it through computeLevel and sets the bar's range and position. Dragging the bar writes values
 * into the effect store and updates the shared percent field; releasing it applies the level and
 * posts an EffectUtil event. Each method first calls PatchProxy.proxy and skips its own body when
 * the result isSupported.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.livesdk.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.live.effect.beauty.BeautyItem
import com.bytedance.android.live.effect.state.EffectUtil
import com.bytedance.android.live.effect.level.StickerLevelCalculator
import com.bytedance.android.live.effect.report.BeautyReporter
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.live.effect.BeautyLevelUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 美颜
 */
class LiveSmallItemBeautyVideoV2Fragment() : BaseFragment() {

    /**
     * Sticker that was current before the latest selection; updateSeekBar adds it back to the
     * effect store under the beauty panel title.
     */
    var lastSticker: StickerModel? = null
    var currentSticker: StickerModel? = null
    /**
     * Seek bar position shared by the drag listener and updateSeekBar; it is 0 until either one
     * sets it.
     */
    var percent: Int = 0
    /**
     * Set only by initRecyclerView during onViewCreated, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: LiveSmallSubItemBeautyAdapter

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 9134).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            patchRedirect,
            false,
            9135
        )
        return if (result.isSupported) {
            // When the proxy handles the call, its result is used as the view and the layout is
            // not inflated.
            result.result as View?
        } else inflater.inflate(R.layout.ttlive_frag_live_small_beauty_video_panel_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, patchRedirect, false, 9132).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.live_beauty_entry_icon)
            .setOnClickListener(EntryClickListener)
        initRecyclerView()
        // Dragging writes each value to the store with reporting switched off, while releasing the
        // bar applies the level and posts the refresh event.
        requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setOnLevelChangeListener(object : AdjustPercentBar.AdjustPercentListener {
            override fun onStopTracking(percent: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(percent), this, patchRedirect, false, 9124).isSupported) {
                    return
                }
                val currentSticker = currentSticker
                if (currentSticker != null) {
                    // The final true argument applies only to this release path; the path that
                    // runs while dragging goes through updateEffectValue instead.
                    StickerLevelCalculator.apply(EffectConstants.BEAUTY_PANEL_TITLE, currentSticker, percent, true)
                }

                EventBus.get().post(EffectUtil())
            }

            override fun onLevelChanged(level: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(level), this, patchRedirect, false, 9125).isSupported) {
                    return
                }
                percent = level
                val currentSticker = currentSticker
                if (currentSticker != null) {
                    BeautyReporter.setReportFlag(false)

                    val effectStore = LiveEffectManager.provider.getEffectStore()
                    val panelTitle = EffectConstants.BEAUTY_PANEL_TITLE
                    // A sticker with no composer key falls back to an empty key.
                    val key = currentSticker.composerConfig?.key.orEmpty()
                    val value = BeautyLevelUtil.toLevel(currentSticker, percent)
                    effectStore.updateEffectValue(panelTitle, currentSticker, key, value)
                }
            }

            override fun onStartTracking() {
            }

        })

        // Colors, the default circle color and a 4dp circle radius are set after the listener,
        // against the same seek bar that updateSeekBar later adjusts.
        requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setColors(ResourceUtils.getAppColor(R.color.Ybase4), ResourceUtils.getAppColor(R.color.Rbase11), ResourceUtils.getAppColor(R.color.Gbase))
        requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setDefaultCircleConfig(R.color.Gbase)
        requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setDefaultCircleRadius(ResourceUtils.dp2px(4f))
    }

    fun updateSeekBar() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 9128).isSupported) {
            return
        }
        // Returns early once the view is gone, for example when a selection arrives after
        // onDestroyView, because the requireView calls below would throw.
        view?.findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar) ?: return
        // A beauty panel effect index above 0 hides the bar, and then no percent or store update
        // happens.
        if (LiveEffectManager.provider.getEffectStore().getEffectIndex(EffectConstants.BEAUTY_PANEL_TITLE) > 0) {
            requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).visibility = View.GONE
        } else {
            requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).visibility = View.VISIBLE
            val effectStore = LiveEffectManager.provider.getEffectStore()
            val effectId = currentSticker?.getEffectId().orEmpty()
            val effectKey = currentSticker?.composerConfig?.key.orEmpty()
            val effectValue = effectStore.getEffectValue(effectId, effectKey)
            // Stored values are multiplied by 100, while the composer default is used as it is;
            // for example, a stored 0.4 becomes 40 and is passed to computeLevel as 0.4.
            val defaultValue = if (effectValue != null) effectValue * 100 else currentSticker?.composerConfig?.defaultValue?.toFloat() ?: 0f

            percent = if (currentSticker == null) {
                BeautyLevelUtil.defaultPercent(null, defaultValue)
            } else {
                computeLevel(currentSticker!!, defaultValue / 100)
            }
            val composerConfig = currentSticker?.composerConfig
            // A missing sticker or composer config gives a default of 0 for the default marker.
            val composerDefaultValue = if (currentSticker != null && currentSticker!!.composerConfig != null) {
                currentSticker!!.composerConfig!!.defaultValue
            } else {
                0
            }
            val composerDefaultPercent = BeautyLevelUtil.defaultPercent(composerConfig, composerDefaultValue.toFloat())
            // Bidirectional stickers use bounds 50 and -50, so the bar can go below zero; others
            // use 100 and 0, and the last setRange argument differs between the two cases.
            if (currentSticker != null && currentSticker!!.composerConfig != null && currentSticker!!.composerConfig!!.bidirectional) {
                percent = BeautyLevelUtil.clamp(percent, 50, -50)
                requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setRange(50, -50, composerDefaultPercent, false)

            } else {
                percent = BeautyLevelUtil.clamp(percent, 100, 0)
                requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setRange(100, 0, composerDefaultPercent, true)

            }
            requireView().findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setPercent(percent)

            // The previous sticker is added before the current one is set, so both stay in the
            // store for the beauty panel title.
            lastSticker?.let { LiveEffectManager.provider.getEffectStore().addEffect(EffectConstants.BEAUTY_PANEL_TITLE, it) }
            currentSticker?.let { LiveEffectManager.provider.getEffectStore().setEffect(EffectConstants.BEAUTY_PANEL_TITLE, it) }
        }
    }

    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 9133).isSupported) {
            return
        }
        requireView().findViewById<RecyclerView>(R.id.beauty_list_content_recyclerview).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = LiveSmallSubItemBeautyAdapter()
        requireView().findViewById<RecyclerView>(R.id.beauty_list_content_recyclerview).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.beauty_list_content_recyclerview).addItemDecoration(LiveSmallItemBeautyVideoItemDecoration())
        mAdapter.videoMode = true
        // Selection events go through StickerSelectHandler, which holds a reference to this
        // fragment.
        mAdapter.setOnStickerSelectListener(StickerSelectHandler(this))
    }

    class StickerSelectHandler(val fragment: LiveSmallItemBeautyVideoV2Fragment) : LiveSmallSubItemBeautyAdapter.OnStickerSelectListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onStickerSelected(sticker: StickerModel) {
            if (PatchProxy.proxy(arrayOf<Any>(sticker), this, patchRedirect, false, 9122).isSupported) {
                return
            }
            // The order matters: updateSeekBar reads both fields, so they must be moved before it
            // is called.
            fragment.lastSticker = fragment.currentSticker
            fragment.currentSticker = sticker
            fragment.updateSeekBar()
            BeautyReporter.report(sticker.name.orEmpty())
            // Reporting and level handling run after the bar has been updated, and the EffectUtil
            // event comes last.
            StickerLevelCalculator.onBeautyItemSelected(sticker)
            EventBus.get().post(EffectUtil())
        }
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * The companion factory uses the no-argument constructor and passes no arguments.
         */
        fun create(): LiveSmallItemBeautyVideoV2Fragment = LiveSmallItemBeautyVideoV2Fragment()

        /**
         * Posts a BeautyItem with position 2 on the EventBus and does nothing else itself.
         */
        object EntryClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 9123).isSupported) {
                    return
                }
                val beautyItem = BeautyItem()
                beautyItem.position = 2
                EventBus.get().post(beautyItem)
            }
        }
    }

    // 校正美颜强度，若校正后的值与传入值不同则写回存储
    private fun computeLevel(sticker: StickerModel, beautyLevel: Float): Int {
        // Compares the corrected level with the incoming one. Only when they differ is the percent
        // converted back to a level and stored, so the store keeps the value that is shown. The
        // percent is returned in both cases.
        val newLevel = StickerLevelCalculator.calculateLevel(EffectConstants.BEAUTY_PANEL_TITLE, sticker, beautyLevel)
        val newPercent = BeautyLevelUtil.toPercent(sticker, newLevel)
        if (newLevel != beautyLevel) {
            val newEffectLevel = BeautyLevelUtil.toLevel(sticker, newPercent)
            val key = sticker.composerConfig?.key.orEmpty()
            LiveEffectManager.provider.getEffectStore().updateEffectValue(EffectConstants.BEAUTY_PANEL_TITLE, sticker, key, newEffectLevel)

        }
        return newPercent
    }
}
