/*
 * Receives the results of loading the sticker list for the fragment. On failure it switches the
 * loading view to its error state. On success it fills the adapter, keeps or picks a selection,
 * hides the loading view and refreshes the panel. In new style it also sends an EffectUtil event,
 * and it reports when loading ends.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.livesdk.R
import android.view.View
import com.bytedance.android.live.effect.BeautyPanel
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.report.PerformanceReporter
import com.bytedance.android.live.effect.state.EffectUtil
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickerListCallback internal constructor(private val fragment: LiveSmallItemBeautyFragment) :
        BeautyPanel.Callback {
    override fun onLoadFailed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9087).isSupported) {
            return
        }
        // If the fragment has no view yet, the failure is not shown.
        fragment.view?.findViewById<LoadingStatusView>(R.id.small_item_beauty_loading_view)?.showError()
    }

    override fun onStickersLoaded(stickerList: List<StickerModel>) {
        if (PatchProxy.proxy(arrayOf(stickerList), this, changeQuickRedirect, false, 9086).isSupported) {
            return
        }
        fragment.adapter.setItems(stickerList)
        // An existing selection survives a reload. Only the first load picks the first sticker, when
        // the list has one.
        if (fragment.selectedSticker == null) {
            fragment.selectedSticker = stickerList.firstOrNull()
        }
        // The loading view is hidden only when the fragment's view exists and contains it.
        if (fragment.view?.findViewById<LoadingStatusView>(R.id.small_item_beauty_loading_view) != null) {
            fragment.view?.findViewById<LoadingStatusView>(R.id.small_item_beauty_loading_view)?.visibility = View.GONE
        }
        // By this point the adapter holds the new list and the selection is set, so the refresh
        // sees both.
        fragment.refreshPanel()
        if (fragment.isNewStyle) {
            // Only new style sends this extra event, and it comes after the panel refresh.
            fragment.onEvent(EffectUtil())
        }
        // Reports the load duration only when a start record exists
        fragment.effectRecord?.let { PerformanceReporter.reportEnd(it.timestamp, it.index) }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
