/*
 * RecyclerView adapter for a row of song labels. Each row is bound by a KtvSongsLabelViewHolder
 * that also gets the shared KtvAnchorViewModel. The adapter edits the mutable list it was given in
 * place, so the caller's list and the adapter's contents are one object. replaceLabels swaps the
 * contents and rebinds every row.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvSongsLabelAdapter(
    private val viewModel: KtvAnchorViewModel,
    private val labelList: MutableList<KtvSong>
) :
    RecyclerView.Adapter<KtvSongsLabelViewHolder>() {
    fun replaceLabels(list: List<KtvSong>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeRedirect, false, 1974).isSupported) return

        // Clearing before adding drops every old label. If the list passed in is labelList itself,
        // clear empties it first, addAll then adds nothing, and the adapter ends with zero labels.
        labelList.clear()
        labelList.addAll(list)
        // All rows are redrawn because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1973)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else labelList.size
    }

    override fun onBindViewHolder(holder: KtvSongsLabelViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeRedirect, false, 1976).isSupported) return

        val label = labelList[position]
        holder.bind(label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtvSongsLabelViewHolder {
        val proxy = PatchProxy.proxy(arrayOf(parent, viewType), this, changeRedirect, false, 1975)
        if (proxy.isSupported) {
            return proxy.result as KtvSongsLabelViewHolder
        }
        // Rows are inflated with attachToRoot false so the RecyclerView can attach them itself.
        // Each holder gets the view model, and the label click listeners read it through the
        // holder.
        return KtvSongsLabelViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ttlive_broadcast_ktv_list_popup_songs_label_item,
                parent,
                false
            ),
            viewModel
        )
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
