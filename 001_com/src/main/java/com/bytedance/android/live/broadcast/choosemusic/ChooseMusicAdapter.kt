/*
 * Shows ChooseMusicItem rows in a RecyclerView, with a loading layout for items in state 0 and a
 * ChooseMusicViewHolder for every other state. The adapter observes the DataCenter's game music
 * control key. A PLAY_END operation there, or the callback given to each bound holder, moves the
 * state 5 item back to state 1. That change is sent with a payload, so the holder only runs
 * updateProgress instead of a full rebind.
 */
package com.bytedance.android.live.broadcast.choosemusic

import com.bytedance.android.live.broadcast.R

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.broadcast.livegame.LiveGameMusicControl
import com.bytedance.android.live.broadcast.model.ChooseMusicItem
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class ChooseMusicAdapter(
        private val musicList: MutableList<ChooseMusicItem>,
        private val dataCenter: DataCenter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer<KVData> {
    companion object {}

    init {
        // The adapter registers only when a DataCenter is given; with null, PLAY_END events never
        // reach it.
        dataCenter?.observe("cmd_broadcast_game_music_control", this)
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = musicList[position]
        return when(item.state) {
            // Example: an item with state 0 gets view type 1, while any other state falls back to
            // the default type, which onCreateViewHolder maps to the music row.
            0 -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_choose_music_loading, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_choose_music, parent, false)
                ChooseMusicViewHolder(view)
            }
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows use an anonymous holder, so the safe cast skips binding them.
        val item = musicList[position]
        (holder as? ChooseMusicViewHolder)?.bindTo(item, dataCenter) { resetPlayingState() }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; any payload, such as the 1 sent by
        // resetPlayingState, only refreshes progress.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as? ChooseMusicViewHolder)?.updateProgress()
        }
    }

    override fun onChanged(data: KVData?) {
        when (data?.key ?: return) {
            "cmd_broadcast_game_music_control" -> {
                data.getData<LiveGameMusicControl>()?.let {
                    when(it.operation) {
                        LiveGameMusicControl.Operation.PLAY_END -> {
                            resetPlayingState()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // Puts the item currently in state 5 back to state 1 and refreshes it.
    fun resetPlayingState() {
        val playingIndex = musicList.indexOfFirst {
            it.state == 5
        }
        if (playingIndex != -1) {
            musicList[playingIndex].state = 1
            notifyItemChanged(playingIndex, 1)
        }
    }
}
