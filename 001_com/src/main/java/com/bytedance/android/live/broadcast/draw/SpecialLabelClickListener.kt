/*
 * Click handler for a regular song label. It logs the click, stores the label on the special label
 * tab, switches the view model to that tab and loads songs for the label's id. Unlike
 * RandomLabelClickListener it has no mode check, so every tap starts a new load.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SpecialLabelClickListener(
    private val holder: KtvSongsLabelViewHolder,
    private val label: KtvSong
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeRedirect, false, 1978).isSupported) {
            return
        }
        BroadcastLogger.logLabelClick(label.id, holder.viewModel.liveType(), holder.viewModel.roomType())
        // The clicked label is passed as it is, while the recent-title header builds a new KtvSong
        // for the same call.
        KtvTab.TAB_SPECIAL_LABEL.setPlaylistLabel(label)
        holder.viewModel.run {
            switchTab(KtvTab.TAB_SPECIAL_LABEL)
            loadLabelSongs(true, label.id)
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
