/*
 * Sends slider changes for the fragment's selected sticker to the composer manager under the
 * beauty panel title while the user drags. When the drag stops, it saves the final progress for
 * that sticker, sends the fragment a new EffectUtil event and, in new style, redraws the adapter.
 * Level updates and saving are skipped when no sticker is selected.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.live.effect.BeautyLevelUtil
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.live.effect.config.BeautyCapabilities
import com.bytedance.android.live.effect.report.BeautyReporter
import com.bytedance.android.live.effect.state.EffectUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdjustBarListener internal constructor(private val fragment: LiveSmallItemBeautyFragment) : AdjustPercentBar.AdjustPercentListener {

    /**
     * Nothing needs to happen when a drag begins, because the work is done on each change and on
     * stop.
     */
    override fun onStartTracking() {

    }

    override fun onLevelChanged(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 9091).isSupported) {
            return
        }
        // With no selection there is no sticker to update, so the change is dropped.
        if (fragment.selectedSticker == null)
            return
        BeautyReporter.setReportFlag(false)
        // The level sent is what BeautyLevelUtil.toLevel computes from the sticker and the raw
        // progress. A sticker with no composerConfig or key is sent with an empty string as its
        // key.
        LiveEffectManager.provider.getComposerManager().updateEffectValue(EffectConstants.BEAUTY_PANEL_TITLE,
                fragment.selectedSticker!!,
                fragment.selectedSticker?.composerConfig?.key ?: "",
                BeautyLevelUtil.toLevel(fragment.selectedSticker!!, progress)
        )
    }

    override fun onStopTracking(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 9090).isSupported) {
            return
        }
        if (fragment.selectedSticker != null) {
            BeautyCapabilities.saveStickerLevel(EffectConstants.BEAUTY_PANEL_TITLE, fragment.selectedSticker!!, progress)
        }
        // This runs even when no sticker is selected, so the fragment still gets the event after
        // every drag.
        fragment.onEvent(EffectUtil())
        if (fragment.isNewStyle) {
            fragment.adapter.notifyDataSetChanged()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
