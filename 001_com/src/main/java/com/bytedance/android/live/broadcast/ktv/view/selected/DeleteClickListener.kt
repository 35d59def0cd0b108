/*
 * Handles a tap on a selected song's delete control. It logs a "delete" song action with the view
 * model's log source and params, then asks the holder's adapter view model to delete the bound
 * song, and finally shows a toast.
 */
package com.bytedance.android.live.broadcast.ktv.view.selected

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DeleteClickListener (
    private val holder: SelectedMusicAdapter.ViewHolder,
    private val music: LiveMusicState
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // When PatchProxy reports the call as supported, the whole click handling is skipped, so
        // nothing is logged, deleted or toasted.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 2950).isSupported) {
            return
        }
        BroadcastLogger.logSongAction("delete", holder.adapter.viewModel.getLogSource(), holder.adapter.viewModel.getLogParams())
        holder.adapter.viewModel.deleteMusic(music)
        ToastUtils.showToast(2131570972)
    }
}
