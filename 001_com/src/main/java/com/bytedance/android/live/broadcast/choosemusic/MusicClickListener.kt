/*
 * Toggles one music item between playing and stopped on tap. A playing item (state 5) goes back to
 * idle and a STOP command is put into the DataCenter. Any other item that is not downloading has
 * its song/beat pair queued with MusicDownloadScheduler. Every download callback is posted to the
 * holder's handler, so item state and holder updates run on that handler's thread. Progress marks
 * the item downloading, failure returns it to idle, and success starts playback only if the
 * scheduler has nothing else queued or running.
 */
package com.bytedance.android.live.broadcast.choosemusic

import android.view.View
import com.bytedance.android.live.broadcast.livegame.LiveGameMusicControl
import com.bytedance.android.live.broadcast.model.ChooseMusicItem
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.music.MusicDownloader
import com.bytedance.ies.sdk.widgets.DataCenter

class MusicClickListener internal constructor(
    private val holder: ChooseMusicViewHolder,
    private val item: ChooseMusicItem,
    private val dataCenter: DataCenter?,
    private val onStart: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Item states: 1 idle, 2 downloading, 5 playing
        if (item.state == 2) return
        // Tapping a playing item stops it at once, with no download involved.
        if (item.state == 5) {
            item.state = 1
            dataCenter?.put("cmd_broadcast_game_music_control", LiveGameMusicControl(LiveGameMusicControl.Operation.STOP))
            holder.updateHolder()
            return
        }
        val pair = holder.buildPair(item)
        MusicDownloadScheduler.enqueue(pair, object : MusicDownloader.DownloadListener {
            override fun onProgress(music: LiveMusicState, progress: Int) {
                holder.handler.post {
                    item.state = 2
                    holder.updateHolder(progress)
                }
            }

            override fun onSuccess(music: LiveMusicState) {
                holder.handler.post {
                    // This is evaluated when the posted block runs, not when the download
                    // finished. If another request is pending or either downloader is busy, the
                    // item returns to idle (1) and no START is sent.
                    val scheduledNow = MusicDownloadScheduler.pendingRequests.isNotEmpty() || !MusicDownloadScheduler.downloaders.first.isIdle() || !MusicDownloadScheduler.downloaders.second.isIdle()
                    item.state = if (scheduledNow) 1 else {
                        // onStart runs before the START command is put, and only on this branch.
                        onStart()
                        dataCenter?.put("cmd_broadcast_game_music_control", LiveGameMusicControl(LiveGameMusicControl.Operation.START).apply { musicPair = pair })
                        5
                    }
                    holder.updateHolder()
                }
            }

            // A failure of either the song or the beat part lands here and resets the item to
            // idle.
            override fun onFailure(music: LiveMusicState) {
                holder.handler.post {
                    item.state = 1
                    holder.updateHolder()
                }
            }
        })
    }
}
