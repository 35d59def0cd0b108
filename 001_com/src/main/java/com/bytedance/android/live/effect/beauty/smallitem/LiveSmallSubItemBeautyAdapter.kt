/*
 * Lists beauty items and tracks one selected item by index. When the adapter is attached while it
 * holds no items, it fetches the beauty panel through the effect manager and turns the response
 * into StickerModel entries. If nothing was selected yet, it then selects the first entry. Every
 * selection, whether automatic or from a tap, goes through select, which redraws the old and new
 * rows and passes the item to the listener.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.bytedance.android.livesdk.R
import com.ss.android.ugc.effectmanager.common.task.d_2
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The beauty panel's items (smoothing, whitening, ...): the effect server's beauty panel, loaded
 * through the host's effect manager once the list shows. A tap picks an item for the panel's
 * slider; the first item is picked once they are there.
 */
class LiveSmallSubItemBeautyAdapter : RecyclerView.Adapter<LiveSmallSubItemBeautyAdapter.ViewHolder>() {

    /**
     * Hears each selection, including the automatic pick of item 0 after a load.
     */
    fun interface OnStickerSelectListener {
        fun onStickerSelected(sticker: StickerModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.beauty_item_name)
        val selected: View = itemView.findViewById(R.id.beauty_item_selected)
    }

    /** The panel under a player (the video layout's item size). */
    var videoMode = false
    /**
     * Replaced as a whole by each successful load; while it is empty, the next attach fetches
     * again.
     */
    private var items: List<StickerModel> = emptyList()
    /**
     * -1 until the first select; the load callback picks item 0 only while this is still -1.
     */
    private var selectedIndex = -1
    /**
     * Null until set; select still moves the highlight without it.
     */
    private var listener: OnStickerSelectListener? = null

    fun setOnStickerSelectListener(listener: OnStickerSelectListener) {
        this.listener = listener
    }

    fun getItems(): List<StickerModel> = items

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fetches only while empty, so re-attaching after a non-empty load does not fetch again,
        // but an empty response leads to another fetch.
        if (items.isEmpty()) {
            load()
        }
    }

    private fun load() {
        // Without an effect manager nothing is fetched and the list stays empty.
        val effectManager = LiveEffectManager.instance.getEffectService().getEffectManager() ?: return
        // Falls back to "beauty" when the alias table has no entry for the beauty title.
        val panel = EffectConstants.TYPE_ALIASES[EffectConstants.BEAUTY_PANEL_TITLE] ?: "beauty"
        effectManager.fetchList(panel, object : g {
            override fun onSuccess(response: Any?) {
                // The response is cast to EffectChannelResponse, and the effects of all categories
                // are flattened into one list in their order.
                items = (response as EffectChannelResponse).allCategoryEffects.map { EffectConverter.toStickerModel(it) }
                // A full redraw is needed because the whole list was swapped.
                notifyDataSetChanged()
                if (items.isNotEmpty() && selectedIndex < 0) {
                    select(0)
                }
            }

            override fun a(error: d_2?) {
            }
        })
    }

    /** Picks the item at [position] for the slider. */
    fun select(position: Int) {
        // Ignores out-of-range positions, such as -1 (RecyclerView.NO_POSITION) for a row being
        // removed.
        val item = items.getOrNull(position) ?: return
        val old = selectedIndex
        selectedIndex = position
        // There is no old row on the first pick (old is -1). Picking the same position again
        // redraws it and calls the listener again.
        if (old >= 0) {
            notifyItemChanged(old)
        }
        notifyItemChanged(position)
        listener?.onStickerSelected(item)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_small_beauty, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
        // INVISIBLE keeps the marker's space, so rows keep the same layout whether or not they are
        // selected.
        holder.selected.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        // Reads adapterPosition at tap time, so the tap follows the row if the list shifts after
        // binding.
        holder.itemView.setOnClickListener { select(holder.adapterPosition) }
    }
}
