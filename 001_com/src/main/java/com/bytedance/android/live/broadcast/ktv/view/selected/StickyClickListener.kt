/*
 * Handles a tap on a selected song's sticky control. It logs a "sticky" song action with the view
 * model's log source and params, asks the holder's adapter view model to stick the bound song,
 * then shows a toast.
 */
package com.bytedance.android.live.broadcast.ktv.view.selected

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickyClickListener(
    private val holder: SelectedMusicAdapter.ViewHolder,
    private val music: LiveMusicState
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // A supported PatchProxy result skips the logging, the stick call and the toast.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 2953).isSupported) {
            return
        }
        BroadcastLogger.logSongAction("sticky", holder.adapter.viewModel.getLogSource(), holder.adapter.viewModel.getLogParams())
        holder.adapter.viewModel.stickMusic(music)
        ToastUtils.showToast(2131571018)
    }
}
