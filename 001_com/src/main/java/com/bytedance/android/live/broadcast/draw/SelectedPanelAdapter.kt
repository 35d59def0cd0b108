/*
 * Shows the songs a user has picked, as MusicPanel items, in a RecyclerView where every row is a
 * SelectedSongPanelViewHolder built with the shared KtvAnchorViewModel. updateList compares the
 * incoming list with the current one through DiffUtilCallback, sends the resulting row changes to
 * the adapter and then takes over the new contents. Rows are bound with both the item and its
 * position. As in the other adapters, each method first calls PatchProxy.proxy and uses its result
 * when isSupported.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.model.MusicPanel
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectedPanelAdapter(private val context: Context, private val viewModel: KtvAnchorViewModel) :
        RecyclerView.Adapter<SelectedSongPanelViewHolder>() {
    /**
     * Changed only in updateList, after the diff has been dispatched.
     */
    private val songs: MutableList<MusicPanel> = ArrayList()

    /**
     * The diff is computed while songs still holds the old list, which is why the clear and addAll
     * come last. calculateDiff runs on the calling thread.
     */
    fun updateList(newList: MutableList<MusicPanel>) {
        if (PatchProxy.proxy(
            arrayOf<Any?>(newList),
            this,
            patchRedirect,
            false,
            2036
        ).isSupported) {
            return
        }
        // Note the argument order: the callback takes the new list first and the old list second.
        val result = DiffUtil.calculateDiff(DiffUtilCallback(newList, songs))
        result.dispatchUpdatesTo(this)
        songs.clear()
        songs.addAll(newList)
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2034)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            songs.size
        }
    }

    override fun onBindViewHolder(holder: SelectedSongPanelViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                patchRedirect,
                false,
                2035
            ).isSupported) {
            return
        }
        // The position is handed to the holder. Because areItemsTheSame matches only at equal
        // indices, a song that shifts index is reported as removed and inserted, so its row is
        // bound again with the new position.
        holder.bind(songs[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedSongPanelViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            patchRedirect,
            false,
            2033
        )
        return if (proxy.isSupported) {
            proxy.result as SelectedSongPanelViewHolder
        } else {
            val view =
                    LayoutInflater.from(
                        context
                    ).inflate(R.layout.ttlive_ktv_selected_song_panel_item, parent, false)
            SelectedSongPanelViewHolder(view, viewModel)
        }
    }

    class DiffUtilCallback(
        private val newList: List<MusicPanel>,
        private val oldList: List<MusicPanel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2030)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else oldList.size
        }

        override fun getNewListSize(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2028)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else newList.size
        }

        /**
         * Two items count as the same only when they sit at the same index and are equal. Example:
         * old [A, B] and new [B, A] give no matching pair, so both rows are replaced rather than
         * moved.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(oldItemPosition, newItemPosition),
                this,
                patchRedirect,
                false,
                2029
            )
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else oldItemPosition == newItemPosition && newList[newItemPosition] == oldList[oldItemPosition]
        }

        /**
         * Only consulted for pairs that passed areItemsTheSame. It compares the song id and
         * status, so a status change at the same position produces a change update and a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(oldItemPosition, newItemPosition),
                this,
                patchRedirect,
                false,
                2031
            )
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else {
                val oldSong = oldList[oldItemPosition]
                val newSong = newList[newItemPosition]
                oldSong.music.id == newSong.music.id && oldSong.status == newSong.status
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
