/*
 * Multitype item binder for the header row above recently requested songs. It shows the header's
 * text. On a tap it logs a request-more click and sets the special label tab's playlist label to a
 * KtvSong built from the id "recently" and the header's text. It then switches the view model to
 * that tab and loads songs for that id. The holder keeps the last bound title in a field because
 * its click listener is installed once, in init, before any bind, and must read the title that is
 * current when the tap happens.
 */
package com.bytedance.android.live.broadcast.draw

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.RecentSongsTitle
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

class KtvSongsRecentTitleViewBinder(
    val viewModel: KtvAnchorViewModel
) : ItemViewBinder<RecentSongsTitle, KtvSongsRecentTitleViewBinder.RecentSongsViewHolder>() {

    /**
     * Each new holder shares the binder's view model rather than getting its own.
     */
    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecentSongsViewHolder {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeRedirect, false, 1983)
        if (proxy.isSupported) {
            return proxy.result as RecentSongsViewHolder
        }

        return RecentSongsViewHolder(
            inflater.inflate(
                R.layout.ttlive_broadcast_ktv_list_popup_songs_item_recent_title,
                parent,
                false
            ),
            viewModel
        )
    }

    public override fun onBindViewHolder(holder: RecentSongsViewHolder, item: RecentSongsTitle) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeRedirect, false, 1984).isSupported) {
            return
        }
        holder.bind(item)
    }

    class RecentSongsViewHolder(
        itemView: View,
        val viewModel: KtvAnchorViewModel
    ) : RecyclerView.ViewHolder(itemView) {

        var title: RecentSongsTitle? = null

        fun bind(newTitle: RecentSongsTitle) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(newTitle),
                    this,
                    changeRedirect,
                    false,
                    1982
                ).isSupported
            ) {
                return
            }

            title = newTitle

            // An empty or null text leaves the TextView's previous text in place. The title field
            // is still replaced, so a tap uses the new, empty text.
            if (!TextUtils.isEmpty(newTitle.text)) {
                (itemView.findViewById<View>(R.id.tv_recent_hint) as TextView).text = newTitle.text
            }

        }

        init {
            // Set once per holder, so the listener outlives recycling and always reads whichever
            // title was bound last.
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeRedirect, false, 1981)
                            .isSupported
                    ) {
                        return
                    }
                    val viewModel = viewModel
                    val liveType = viewModel.liveType()
                    val roomType = viewModel.roomType()

                    BroadcastLogger.logRequestMoreClick(liveType, roomType)

                    // A tap before any bind gives an empty label text rather than failing.
                    val data: String = title?.text ?: ""
                    // The playlist label is set before switchTab and loadLabelSongs run, in the
                    // same order SpecialLabelClickListener uses.
                    KtvTab.TAB_SPECIAL_LABEL.setPlaylistLabel(KtvSong("recently", data))
                    viewModel.run {
                        switchTab(KtvTab.TAB_SPECIAL_LABEL)
                        // The same "recently" id is given here as in the label built above, so the
                        // tab label and the song request use one id.
                        loadLabelSongs(true, "recently")
                    }
                }
            })
        }

        /**
         * The nested holder has its own patch field, separate from the binder's.
         */
        companion object {
            @JvmField
            var changeRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
