/*
 * Downloads the holder's current item on tap and, once song and beat are ready, puts the pair into
 * the DataCenter under the music game start key. A tap is ignored while the item is downloading.
 * Callbacks are posted to the holder's handler: progress marks the item downloading, while success
 * or failure return it to idle, refreshing the holder each time.
 */
package com.bytedance.android.live.broadcast.choosemusic

import android.view.View
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.music.MusicDownloader
import com.bytedance.ies.sdk.widgets.DataCenter

class PlayClickListener internal constructor(
    private val holder: ChooseMusicViewHolder,
    private val dataCenter: DataCenter?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Item states: 1 idle, 2 downloading
        if (holder.item.state == 2) return
        // Set before the download is queued and not cleared here, even when the download fails.
        holder.pendingPlay = true
        val pair = holder.buildPair(holder.item)
        MusicDownloadScheduler.enqueue(pair, object : MusicDownloader.DownloadListener {
            override fun onProgress(music: LiveMusicState, progress: Int) {
                holder.handler.post {
                    holder.item.state = 2
                    holder.refresh()
                }
            }

            override fun onSuccess(music: LiveMusicState) {
                holder.handler.post {
                    holder.item.state = 1
                    holder.refresh()
                    // Put after the refresh and only on success; a failed download sends nothing.
                    dataCenter?.put("cmd_broadcast_music_game_start", pair)
                }
            }

            override fun onFailure(music: LiveMusicState) {
                holder.handler.post {
                    holder.item.state = 1
                    holder.refresh()
                }
            }
        })
    }
}
