/*
 * Wires a blocked-word list to its manager. The adapter shows the manager's list, and the add
 * button and each row's delete ask the manager for a change. The manager's listener callbacks then
 * refresh the rows or show a failure toast. The listener is set before loadWords is called, so a
 * result that arrives at once is not missed.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.blockword.BlockWordManager
import com.bytedance.android.livesdk.blockword.model.BlockWord

/**
 * The anchor's blocked words, in the profile settings: the list the server keeps (newest first), a
 * word typed in and added, and a row's delete that unblocks it. The list is BlockWordManager's own,
 * which tells this view of each change.
 */
class LiveProfileSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), BlockWordManager.Listener {

    @JvmField
    val manager = BlockWordManager()

    @JvmField
    val adapter = BlockWordViewAdapter()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.live_profile_setting_view, this, true)
        // Rows read the list the manager exposes. This view never edits that list; it only tells
        // the adapter what changed, in the callbacks below.
        adapter.blockWords = manager.blockWords
        adapter.clickListener = object : BlockWordViewAdapter.ClickListener {
            override fun onDeleteClick(word: BlockWord, pos: Int) {
                // Deletion is only requested here. The rows change when onWordRemoved arrives, or
                // stay as they are after onRemoveFailed.
                manager.removeWord(word, pos)
            }
        }
        val list = findViewById<RecyclerView>(R.id.block_word_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.block_word_input)
        findViewById<View>(R.id.block_word_add).setOnClickListener {
            // Trimming turns input of only spaces, such as "  ", into an empty string, so nothing
            // is sent for it.
            val word = input.text.toString().trim()
            if (word.isNotEmpty()) {
                manager.addWord(word)
            }
        }
        manager.listener = this
        manager.loadWords()
    }

    override fun onWordsLoaded(words: List<BlockWord>) {
        adapter.notifyDataSetChanged()
    }

    override fun onWordAdded(word: BlockWord, index: Int) {
        // The box is cleared only once the add succeeds, so after a failed add the typed word
        // stays for another try.
        findViewById<EditText>(R.id.block_word_input).setText("")
        adapter.notifyItemInserted(index)
    }

    override fun onWordRemoved(word: BlockWord, index: Int) {
        // A non-negative index animates just that row's removal; any negative index falls back to
        // a full refresh.
        if (index >= 0) {
            adapter.notifyItemRemoved(index)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * All three failures show the same message; the throwable is neither shown nor logged.
     */
    override fun onAddFailed(throwable: Throwable) {
        ToastUtils.showToast(context, R.string.block_word_failed)
    }

    override fun onRemoveFailed(throwable: Throwable) {
        ToastUtils.showToast(context, R.string.block_word_failed)
    }

    override fun onLoadFailed(throwable: Throwable) {
        ToastUtils.showToast(context, R.string.block_word_failed)
    }

    /** A row per blocked word, its delete handed to clickListener (BlockWordRemoveAction). */
    class BlockWordViewAdapter : RecyclerView.Adapter<BlockWordViewAdapter.Holder>() {
        /**
         * Lets the owning view decide what a delete does; the adapter itself never changes
         * blockWords.
         */
        interface ClickListener {
            fun onDeleteClick(word: BlockWord, pos: Int)
        }

        @JvmField
        var blockWords: MutableList<BlockWord> = mutableListOf()

        @JvmField
        var clickListener: ClickListener? = null

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val content: TextView = view.findViewById(R.id.block_word_content)
            val delete: View = view.findViewById(R.id.block_word_delete)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.block_word_item, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val word = blockWords[position]
            holder.content.text = word.content
            // A new action is made on each bind for the word at this position, so a recycled row's
            // delete acts on the word it now shows.
            val action = BlockWordRemoveAction(this, word)
            holder.delete.setOnClickListener { action(it) }
        }

        /**
         * After each notify call this count must match the list's size, or the RecyclerView's row
         * bookkeeping goes out of step.
         */
        override fun getItemCount(): Int = blockWords.size
    }
}
