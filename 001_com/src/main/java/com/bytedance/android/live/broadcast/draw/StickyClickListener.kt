/*
 * Handles the tap on a selected song's sticky control. It logs a "sticky" panel action with the
 * entry source and tab name, asks the view model to move the holder's song to the top, then shows
 * a confirmation toast. Nothing from stickToTop is checked, so the toast appears in every case.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickyClickListener(private val holder: SelectedSongPanelViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                patchRedirect,
                false,
                2038
            ).isSupported
        ) {
            return
        }
        // Logging runs before the view model call, so the action is recorded even if stickToTop
        // changes nothing.
        BroadcastLogger.logPanelAction("sticky", holder.viewModel.enterFrom(), holder.viewModel.tabName())
        holder.viewModel.stickToTop(holder.musicPanel)
        ToastUtils.showToast(R.string.ttlive_ktv_sticked)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
