/*
 * Builds the live-type selector as a row of BroadcastFrameLayout entries, one per BroadcastType,
 * and keeps each entry's selected state in sync with the view model's room type. With fewer than
 * two types the whole container is hidden, so a single choice is never offered, while an empty
 * list leaves the view as it is.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.BroadcastType
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectLiveTypeRadicalWidget() : SelectLiveTypeWidget() {
    override fun createView(buttonList: List<BroadcastType>, startLiveViewModel: StartLiveViewModel) {

        if (PatchProxy.proxy(arrayOf<Any?>(buttonList, startLiveViewModel), this, changeQuickRedirect, false, 5127).isSupported) {
            return
        }
        if (CollectionUtils.isEmpty(buttonList)) {
            return
        }
        if (buttonList.size < 2) {
            UIUtils.setViewVisibility(
                containerView,
                View.GONE
            )
            return
        }
        for (item in buttonList) {
            val typeView = BroadcastFrameLayout(context)
            typeView.setData(item, startLiveViewModel)

            // Each entry registers its own observer tied to this widget's lifecycle; on every
            // room-type change, entries whose liveMode equals the new value are marked selected
            // and the rest are cleared, and a null value clears them all.
            startLiveViewModel.roomType.observe(
                this,
                object : Observer<LiveMode> {
                    override fun onChanged(s: LiveMode?) {

                        if (PatchProxy.proxy(
                                arrayOf<Any?>(s),
                                this,
                                changeQuickRedirect,
                                false,
                                5126
                            ).isSupported
                        ) {
                            return
                        }
                        typeView.setModeSelected(s != null && s == item.liveMode)
                    }
                })
            // Entries are appended in list order to the detail_live_type LinearLayout.
            contentView.findViewById<LinearLayout>(R.id.detail_live_type)
                .addView(typeView)
            // A 28dp by 1dp spacer goes between consecutive entries but not after the last one:
            // three types give entry, spacer, entry, spacer, entry.
            if (buttonList.indexOf(item) < buttonList.size - 1) {
                val tv=android.view.View(context)
                contentView.findViewById<LinearLayout>(R.id.detail_live_type).addView(tv,
                    LinearLayout.LayoutParams(
                        UIUtils.dip2Px(
                            context,
                            28f
                        ).toInt(), UIUtils.dip2Px(
                            context,
                            1f
                        ).toInt()
                    ))
            }
        }
    }
    companion object {
        /**
         * Passed to each PatchProxy.proxy call in this class; it stays null unless assigned from
         * outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
