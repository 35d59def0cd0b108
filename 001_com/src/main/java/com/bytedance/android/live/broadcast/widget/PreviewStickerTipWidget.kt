package com.bytedance.android.live.broadcast.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel

/**
 * The sticker tip over the start-live screen: as on the broadcast screen (StickerTipWidget), and
 * the hint of the sticker the anchor picks before going live.
 */
class PreviewStickerTipWidget : StickerTipWidget() {
    override fun onLoad(vararg args: Any?) {
        super.onLoad(*args)
        ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
                .stickerData.observe(this, Observer { sticker -> showTip(sticker?.hint) })
    }
}
