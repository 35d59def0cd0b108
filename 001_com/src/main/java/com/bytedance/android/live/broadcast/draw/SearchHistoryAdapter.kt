/*
 * Shows a list of search strings in a RecyclerView, either as history rows with a remove control
 * (view type 1) or as guess rows (view type 2), with an optional trailing row that clears the
 * whole history. updateHistory sets the mode and replaces the entries. getItemCount and
 * getItemViewType then decide whether the trailing row exists and which holder onCreateViewHolder
 * builds for each position. Tapping a history or guess row asks KtvAnchorViewModel to search for
 * that text, the remove control asks it to delete that entry, and the trailing row empties, stores
 * and posts the view model's history. Every method first calls PatchProxy.proxy, and when the
 * result isSupported that result is used and the body is skipped.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SearchHistoryAdapter(private val context: Context, private val anchorViewModel: KtvAnchorViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list: updateHistory copies the given entries into it with addAll, so the
     * caller's list is not shared.
     */
    private val historyItems: MutableList<SpannableString> = mutableListOf()
    /**
     * Current mode, 1 by default; 2 selects guess rows and also suppresses the trailing clear row,
     * see getItemCount.
     */
    private var viewType = 1

    /**
     * Replaces mode and entries but calls no notify method, so the caller has to refresh the
     * RecyclerView afterwards for the change to show.
     */
    fun updateHistory(viewType: Int, historyList: List<SpannableString>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(viewType, historyList),
                this,
                patchRedirect,
                false,
                2019
            ).isSupported
        ) {
            return
        }
        this.viewType = viewType
        historyItems.clear()
        historyItems.addAll(historyList)
    }

    /**
     * Example: with 3 entries in mode 1 the count is 4, the last slot being the clear row; with 3
     * entries in mode 2 it is 3; with 2 entries it is 2 in either mode.
     */
    override fun getItemCount(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            2022
        )
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // a trailing clear-history item is shown once the history has at least three entries
            if(historyItems.size >= 3 && viewType != 2) historyItems.size + 1 else historyItems.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(position),
            this,
            patchRedirect,
            false,
            2020
        )
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Positions inside the list use the current mode; the one position past the end, which
            // exists only when the clear row is counted, maps to 0. Example: with 3 entries,
            // position 3 gives 0, which onCreateViewHolder turns into a DummyViewHolder.
            if (position < historyItems.size)
                viewType
            else
                0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                patchRedirect,
                false,
                2018
            ).isSupported
        ) {
            return
        }
        // DummyViewHolder matches neither branch, so it binds nothing and its behaviour comes only
        // from its init; this is also why historyItems[position] is never read past the end.
        if (holder is SearchHistoryViewHolder) {
            holder.bind(historyItems[position])
        } else if (holder is SearchGuessViewHolder) {
            holder.bind(historyItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            patchRedirect,
            false,
            2021
        )
        return if (proxy.isSupported) {
            proxy.result as RecyclerView.ViewHolder
        } else {
            // Any view type other than 1 or 2, in practice the 0 for the position past the list,
            // builds the clear-history row.
            when (viewType) {
                1 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_search_history_item, parent, false)
                    SearchHistoryViewHolder(anchorViewModel, view)
                }
                2 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_search_guess_item, parent, false)
                    SearchGuessViewHolder(anchorViewModel, view)
                }
                else -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.ttlive_ktv_history_dummy_bottom_item, parent, false)
                    DummyViewHolder(view)
                }
            }
        }
    }

    /**
     * Declared inner so its click handler can reach the adapter's anchorViewModel. It is built
     * once per holder and needs no bind.
     */
    inner class DummyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2012).isSupported) {
                        return
                    }
                    // clears the stored search history and publishes the empty list
                    if (!PatchProxy.proxy(arrayOf<Any?>(), anchorViewModel, KtvAnchorViewModel.patchRedirect, false, 4235).isSupported) {
                        anchorViewModel.searchHistory.clear()
                        LivePluginProperties.KTV_ANCHOR_SEARCH_HISTORY.setValue(anchorViewModel.searchHistory)
                        anchorViewModel.searchHistoryData.postValue(anchorViewModel.searchHistory)
                    }
                }
            })
        }
    }

    /**
     * History row with text, an icon and a remove control. It is nested rather than inner and
     * keeps its own view model reference.
     */
    class SearchHistoryViewHolder(private val viewModel: KtvAnchorViewModel, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Last bound entry. Both listeners read it at click time, so a recycled holder always acts
         * on the text it shows now.
         */
        private var content: SpannableString? = null
        val contentView: TextView = itemView.findViewById(R.id.history_content)
        private val iconView: View = itemView.findViewById(R.id.history_icon)
        private val removeView: View = itemView.findViewById(R.id.remove_history)

        /**
         * Fresh listener objects are created on every bind. They hold the holder, not the text,
         * and the icon is made visible again on each bind.
         */
        fun bind(content: SpannableString) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(content),
                    this,
                    patchRedirect,
                    false,
                    2017
                ).isSupported
            ) {
                return
            }
            this.content = content
            contentView.text = content
            iconView.visibility = View.VISIBLE
            removeView.setBackgroundResource(R.drawable.ttlive_ktv_remove_icon_night)
            removeView.setBackgroundResource(R.drawable.ttlive_ktv_remove_icon)
            removeView.setOnClickListener(RemoveHistoryClickListener(this))
            contentView.setOnClickListener(HistoryItemClickListener(this))
        }

        class RemoveHistoryClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        patchRedirect,
                        false,
                        2015
                    ).isSupported
                ) {
                    return
                }
                // Removes by plain text: SpannableString.toString drops the spans. If bind never
                // ran, content is null and Kotlin's toString on null passes the string "null".
                holder.viewModel.removeSearchHistory(holder.content.toString())
            }

            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }
        }

        class HistoryItemClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        patchRedirect,
                        false,
                        2016
                    ).isSupported
                ) {
                    return
                }
                // Searches for the bound text, passing true as the second argument, the same as
                // the guess row does.
                holder.viewModel.searchSong(holder.content.toString(), true)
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

    /**
     * Guess row with text only, where the whole item view is clickable. Unlike the history row,
     * its listener is set once in init and reads content at click time, so a rebind only has to
     * update content.
     */
    class SearchGuessViewHolder(private val viewModel: KtvAnchorViewModel, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var content: SpannableString? = null
        val contentView: TextView = itemView.findViewById(R.id.guess_content)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2013).isSupported) {
                        return
                    }
                    viewModel.searchSong(content.toString(), true)
                }
            })
        }

        fun bind(content: SpannableString) {
            if (PatchProxy.proxy(arrayOf<Any?>(content), this, patchRedirect, false, 2014).isSupported) {
                return
            }
            this.content = content
            contentView.text = content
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
