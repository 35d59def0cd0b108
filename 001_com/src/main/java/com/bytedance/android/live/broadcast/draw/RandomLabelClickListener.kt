/*
 * Click handler for the random label. It always shows a tip toast. Unless the view model is
 * already in random mode, it then updates the holder's state, logs a label click and a song
 * request with source "random", and asks for random songs.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RandomLabelClickListener(
    private val holder: KtvSongsLabelViewHolder,
    private val label: KtvSong
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeRedirect, false, 1977).isSupported) return

        // The toast comes before the random mode check, so it shows on every tap, including taps
        // that do nothing else.
        ToastUtils.showToast(R.string.ttlive_ktv_tab_random_tip)

        holder.viewModel.run {
            if (isRandomMode()) {
                // return@run leaves only the run block; onClick ends right after it in either
                // case.
                return@run
            }
            holder.bindState(false)
            BroadcastLogger.logLabelClick(label.id, liveType(), roomType())
            BroadcastLogger.logSongRequest(
                currentRoom().ownerUserId,
                currentRoom().id,
                logSource(),
                0L,
                liveType(),
                roomType(),
                "random"
            )
            requestRandomSongs(1)
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
