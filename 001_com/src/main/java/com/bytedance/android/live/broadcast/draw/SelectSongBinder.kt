/*
 * Binds LiveMusicState items to rows of one fixed layout through SelectSongPanelViewHolder. The
 * view model and download listener given at construction go to every holder this binder creates,
 * so all rows share them. onCreateViewHolder builds the holder, and onBindViewHolder passes it the
 * item and the holder's current adapter position. Both methods first give PatchProxy the chance to
 * handle the call.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.music.DownloadListener
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

class SelectSongBinder(private val viewModel: KtvAnchorViewModel, private val downloadCallback: DownloadListener) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): RecyclerView.ViewHolder {
        val patchRedirect2 = patchRedirect
        val result = PatchProxy.proxy(arrayOf(inflater, container), this, patchRedirect2, false, 1985)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val v = inflater.inflate(2131693319, container, false)
        return SelectSongPanelViewHolder(downloadCallback, viewModel, v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The holder and item must be these types, because both casts run before the patch check.
        holder as SelectSongPanelViewHolder
        item as LiveMusicState
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(holder, item), this, patchRedirect2, false, 1986).isSupported) {
            return
        }
        // The position is read from the holder at bind time, not stored with the item.
        holder.bind(item, holder.adapterPosition)
    }
}
