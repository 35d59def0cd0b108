package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader

/**
 * The emoji grid of the video talk's emoji panel: a cell per dynamic emoji (its image), an empty
 * cell for each placeholder that fills a page. A new list is applied by its difference to the
 * shown one ([DynamicEmojiDiffCallback]); a tapped emoji goes to [selectionCallback].
 */
class DynamicEmojiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectionCallback: EmojiSelectionCallback? = null

    private var items: List<EmojiBase> = emptyList()

    fun getItems(): List<EmojiBase> = items

    fun setData(list: List<EmojiBase>) {
        val diff = DiffUtil.calculateDiff(DynamicEmojiDiffCallback(items, list))
        items = ArrayList(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is DynamicEmoji) TYPE_EMOJI else TYPE_PLACEHOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_EMOJI) {
            DynamicEmojiViewHolder(inflater.inflate(R.layout.ttlive_item_dynamic_emoji, parent, false))
        } else {
            PlaceholderHolder(inflater.inflate(R.layout.ttlive_item_dynamic_emoji_placeholder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder !is DynamicEmojiViewHolder || item !is DynamicEmoji) {
            return
        }
        holder.emoji = item
        item.emojiImage?.let { ImageLoader.loadImage(holder.emojiImage, it) }
        holder.container.setOnClickListener(EmojiClickListener(item, this, holder))
    }

    private class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_EMOJI = 1
        const val TYPE_PLACEHOLDER = 2
    }
}
