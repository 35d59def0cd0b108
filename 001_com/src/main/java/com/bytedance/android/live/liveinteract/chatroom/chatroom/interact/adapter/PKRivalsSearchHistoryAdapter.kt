/*
 * Backs a RecyclerView of PK rival search rows that come from one list of strings and appear as
 * search history, prefix-highlighted suggestions, or blank placeholders. The adapter-wide
 * itemViewType sets the mode for every row at once, and highlightEnd sets how many leading
 * characters are colored in suggestion mode. Nothing here notifies the RecyclerView, so rows
 * redraw only after a refresh once these values or historyItems change. Holders read the adapter
 * through their outer reference and turn taps into presenter calls that remove or clear history,
 * or start a search that also tells the callback and logs an event. Every method except
 * getItemViewType first offers the call to PatchProxy and runs its own body only when no redirect
 * claims it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter

import com.bytedance.android.livesdk.R
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSearchContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPKSearchPresenter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PKRivalsSearchHistoryAdapter(private val mContext: Context, val mPresenter: InteractPKSearchPresenter, val mListener: InteractDialogPKSearchContract.SearchErrorCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Source of every row in every mode: getItemCount returns its size, so in mode 0 it still sets
     * how many blank rows appear.
     */
    val historyItems: MutableList<String> = mutableListOf()

    /**
     * 取值范围
     * 0：展示空白占位列表
     * 1：完整列表，包含搜索历史，清除历史
     * 2：搜索建议，包含搜索内容（with高亮）
     */
    var itemViewType: Int = 1

    /**
     * Exclusive end of the colored prefix. In mode 2 it must lie between 0 and the length of each
     * row's text, because setSpan rejects an end past the text. Example: "alice" with 3 colors
     * "ali".
     */
    var highlightEnd = 0 // 高亮的部分只会是前面

    private val historyBackup = mutableListOf<String>()

    /**
     * Holder for any view type other than 1 or 2. onBindViewHolder never binds it, so the row
     * shows only its inflated layout.
     */
    class DummyViewHolder(itemView: View, val outer: PKRivalsSearchHistoryAdapter) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        init {
            // clicking the blank placeholder clears the search history
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 11537).isSupported) {
                        return
                    }
                    outer.mPresenter.clearHistory()
                }
            })
        }
    }

    class SearchHistoryViewHolder(itemView: View, val outer: PKRivalsSearchHistoryAdapter) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        val historyIcon: View = itemView.findViewById(R.id.history_icon)

        val contentView: TextView = itemView.findViewById(R.id.history_content)

        val removeView: View = itemView.findViewById(R.id.remove_history)

        /**
         * contentView and contentText look up the same id and so are the same TextView. bind
         * relies on this when it builds the span from the text it has just set.
         */
        val contentText: TextView = itemView.findViewById(R.id.history_content)

        /**
         * Text of the row last bound. The click listeners read it at click time, so a recycled
         * holder acts on its current row.
         */
        var content: String = ""

        /**
         * Mode 0 returns early after hiding the icon and dropping the remove listener, so taps on
         * the remove view in that mode reach no presenter call.
         */
        fun bind(content: String, type: Int, highlightEnd: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(content, type, highlightEnd), this, patchRedirect, false, 11543).isSupported) {
                return
            }
            this.content = content
            contentView.text = content
            if (type == 0) {
                historyIcon.visibility = View.GONE
                removeView.setOnClickListener(null)
                return
            }
            if (type == 2) {
                historyIcon.visibility = View.GONE
                // The icon is hidden in suggestion mode, and the text is moved 20dp in.
                val params = contentText.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = ResourceUtils.dp2Px(20f)
                // Built from the content just assigned, so the span indexes into this row's own
                // string.
                val string = SpannableString(contentText.text)
                val span = ForegroundColorSpan(ResourceUtils.getColor(2131626996))
                // highlight the matched prefix
                if (!PatchProxy.proxy(arrayOf<Any>(string, span, 0, highlightEnd, 18), null, SpanPatchHolder.patchRedirect, true, 11538).isSupported) {
                    string.setSpan(span, 0, highlightEnd, 18)
                }
                contentText.text = string
                contentText.layoutParams = params
                removeView.setBackgroundResource(2130845017)
                removeView.setOnClickListener(TypeTwoSearchClickListener(this))
                contentView.setOnClickListener(TypeTwoContentClickListener(this))
                return
            }
            // Mode 1, and any type other than 0 or 2, falls through to here: the icon shows and
            // the remove view deletes this entry.
            historyIcon.visibility = View.VISIBLE
            removeView.setBackgroundResource(2130845020)
            removeView.setOnClickListener(RemoveHistoryClickListener(this))
            contentView.setOnClickListener(TypeOneContentClickListener(this))
        }

        class RemoveHistoryClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 11541).isSupported) {
                    return
                }
                // Deletes the entry by its text, so every history entry with equal text is
                // targeted the same way.
                holder.outer.mPresenter.removeHistory(holder.content)
            }
        }

        class TypeOneContentClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            // trigger search
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 11542).isSupported) {
                    return
                }
                // Searches with the row's text, then passes the same text to the callback. Both
                // mode-2 listeners use the same fixed arguments.
                holder.outer.mPresenter.search(holder.content, 0, 20, "", true)
                holder.outer.mListener.onSearch(holder.content)
                val key = "pksearch_type"
                // 1历史搜索
                EventTracker.getInstance().sendEvent("livesdk_pksearch_launch", hashMapOf(Pair(key, "1")))
            }
        }

        /**
         * Set on the text view in mode 2. It matches the mode-1 search except that it logs launch
         * type 2.
         */
        class TypeTwoContentClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            // trigger search
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 11540).isSupported) {
                    return
                }
                holder.outer.mPresenter.search(holder.content, 0, 20, "", true)
                holder.outer.mListener.onSearch(holder.content)
                val key = "pksearch_type"
                // 2历史联想
                EventTracker.getInstance().sendEvent("livesdk_pksearch_launch", hashMapOf(Pair(key, "2")))
            }
        }

        /**
         * Set on the remove view in mode 2, so in suggestion mode that view starts a search
         * instead of deleting the entry.
         */
        class TypeTwoSearchClickListener(private val holder: SearchHistoryViewHolder) : View.OnClickListener {
            // trigger search
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 11539).isSupported) {
                    return
                }
                holder.outer.mPresenter.search(holder.content, 0, 20, "", true)
                holder.outer.mListener.onSearch(holder.content)
                val key = "pksearch_type"
                // 2历史联想
                EventTracker.getInstance().sendEvent("livesdk_pksearch_launch", hashMapOf(Pair(key, "2")))
            }
        }
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 11546)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return historyItems.size
    }

    /**
     * Returns the adapter-wide mode whatever the position, so all rows share one layout and a mode
     * change affects every row.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Holds only the redirect field that guards the setSpan call in bind.
     */
    class SpanPatchHolder {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(position)), this, patchRedirect, false, 11544).isSupported) {
            // Placeholder holders are skipped. A history holder gets the string at the same
            // position in historyItems.
            if (holder is SearchHistoryViewHolder) {
                holder.bind(historyItems[position], itemViewType, highlightEnd)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, patchRedirect, false, 11545)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        // Types 1 and 2 share one row layout. Every other value, including 0, gets the placeholder
        // layout.
        return if (viewType == 1 || viewType == 2) {
            SearchHistoryViewHolder(LayoutInflater.from(mContext).inflate(2131693355, parent, false), this)
        } else DummyViewHolder(LayoutInflater.from(mContext).inflate(2131693356, parent, false), this)
    }
}
