/*
 * Handles a sticker tap from the adapter. In new style, a sticker that has a composerConfig is not
 * selected here but is posted on the EventBus as a BeautyItem at position 1, while one without it
 * becomes the selection. In old style a tap always selects the sticker and reports its name. The
 * panel is refreshed in every case.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.live.effect.beauty.BeautyItem
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.report.BeautyReporter
import com.bytedance.android.livesdk.bus.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickerSelectListener internal constructor(private val fragment: LiveSmallItemBeautyFragment) : LiveSmallItemBeautyAdapter.OnStickerSelectedListener {
    override fun onStickerSelected(sticker: StickerModel) {
        if (PatchProxy.proxy(arrayOf(sticker), this, changeQuickRedirect, false, 9088).isSupported) {
            return
        }
        if (fragment.isNewStyle) {
            if (sticker.composerConfig != null) {
                EventBus.getInstance().post(BeautyItem().apply {
                    position = 1
                    data = sticker
                })
            } else {
                fragment.selectedSticker = sticker
            }
        } else {
            fragment.selectedSticker = sticker
            // A sticker with a null name is reported as an empty string.
            BeautyReporter.report(sticker.name ?: "")
        }
        fragment.refreshPanel()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
