/*
 * Binds the beauty items to view holders borrowed from LiveSmallSubItemBeautyAdapter. The chosen
 * mark is matched by effect id, and changing the choice redraws every row.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdk.R

/**
 * The small beauty panel's items (smoothing, whitening, ...), the one chosen marked; a tap hands
 * the item to [listener] (the fragment decides what is chosen: [selected]).
 */
class LiveSmallItemBeautyAdapter : RecyclerView.Adapter<LiveSmallSubItemBeautyAdapter.ViewHolder>() {
    fun interface OnStickerSelectedListener {
        fun onStickerSelected(sticker: StickerModel)
    }

    var listener: OnStickerSelectedListener? = null
    /**
     * Every row is rebound, so the old mark clears and the new one shows.
     */
    var selected: StickerModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var items: List<StickerModel> = emptyList()

    fun getItems(): List<StickerModel> = items

    fun setItems(list: List<StickerModel>) {
        // The list is copied, so later changes to the caller's list stay unseen until it is set
        // again.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSmallSubItemBeautyAdapter.ViewHolder =
        LiveSmallSubItemBeautyAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_small_beauty, parent, false))

    override fun onBindViewHolder(holder: LiveSmallSubItemBeautyAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // A different instance with the same effect id still shows as chosen. INVISIBLE keeps the
        // row's size.
        holder.selected.visibility = if (selected?.getEffectId() == item.getEffectId()) View.VISIBLE else View.INVISIBLE
        // The click hands over the bound item, not its position.
        holder.itemView.setOnClickListener { listener?.onStickerSelected(item) }
    }
}
