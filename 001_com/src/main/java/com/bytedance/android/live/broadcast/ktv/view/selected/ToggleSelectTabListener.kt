package com.bytedance.android.live.broadcast.ktv.view.selected

import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvTabChangeListener
import com.bytedance.android.live.core.utils.ToastUtils

/** Tells the anchor that the song tapped in [clickListener]'s row was added to or taken from the favorites. */
class ToggleSelectTabListener(val clickListener: ToggleSelectClickListener) : KtvTabChangeListener {
    override fun onTabChanged(isKtv: Boolean) {
        ToastUtils.showToast(if (isKtv) R.string.ttlive_ktv_favorite_added else R.string.ttlive_ktv_favorite_removed)
    }
}
