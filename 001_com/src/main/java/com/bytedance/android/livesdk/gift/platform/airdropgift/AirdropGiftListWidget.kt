/*
 * Shows the panel's current gifts in a horizontal list and turns a tapped or loaded position into
 * a pick sent to the view model manager. onLoad wires the layout manager, adapter, snap helper and
 * scroll listener, then observes the dialog state and asks for the gift pages. show copies the
 * state's items into a local list only when they differ, and picks a default when the state has
 * none. onUnload undoes the wiring so no helper keeps the view.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The airdrop panel's gift list: the shown page's gifts side by side, one a page. The page that a
 * swipe settles on ([AirdropGiftSnapHelper], [AirdropGiftListScrollListener]) is the picked gift
 * (event 6), which the bottom bar's go button sends; a tap on a cell picks it too.
 */
class AirdropGiftListWidget(private val viewModelManager: GiftViewModelManager) : LiveRecyclableWidget() {

    /** The position the snap helper last settled on. */
    @JvmField
    var currentPosition = 0

    /**
     * Stays null until onInit finds it; onLoad returns early without it, leaving the list unwired.
     */
    private var listView: RecyclerView? = null
    /**
     * The adapter reads only this copy, so it may change only together with notifyDataSetChanged.
     */
    private val items = ArrayList<GiftItemBase<*>>()
    private val adapter = ItemAdapter()
    private var snapHelper: AirdropGiftSnapHelper? = null
    private var scrollListener: AirdropGiftListScrollListener? = null

    override fun getLayoutId(): Int = R.layout.ttlive_airdrop_gift_list

    override fun onInit(args: Array<Any?>?) {
        listView = findViewById(R.id.airdrop_gift_list)
    }

    override fun onLoad(args: Array<Any?>?) {
        val list = listView ?: return
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        // Passing null to attachToRecyclerView on unload detaches the helper again.
        snapHelper = AirdropGiftSnapHelper(this).also { it.attachToRecyclerView(list) }
        scrollListener = AirdropGiftListScrollListener(this).also { list.addOnScrollListener(it) }
        // Null states are ignored.
        viewModelManager.observe(this, Observer<GiftDialogState> { state -> state?.let { show(it) } })
        // the room's gift pages: GiftListViewModel loads them
        viewModelManager.sendEvent(ViewModelEvent(2, null))
    }

    override fun onUnload() {
        viewModelManager.removeObservers(this)
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        scrollListener?.let { listView?.removeOnScrollListener(it) }
        scrollListener = null
        listView?.adapter = null
    }

    private fun show(state: GiftDialogState) {
        val current = state.currentItems ?: return
        // Items are compared by identity, so the same three objects arriving again cause no redraw
        // and keep the selection.
        if (current.size != items.size || current.indices.any { current[it] !== items[it] }) {
            items.clear()
            current.filterNotNullTo(items)
            adapter.notifyDataSetChanged()
            // With no pick yet, the remembered position is clamped to the new list:
            // currentPosition 5 with 3 items picks index 2.
            if (state.selectedItem == null && items.isNotEmpty()) {
                onPageSelected(currentPosition.coerceIn(0, items.size - 1))
            }
        }
    }

    /** The gift at [position] becomes the picked one, unless it is already. */
    fun onPageSelected(position: Int) {
        // Out-of-range positions do nothing, such as -1 from adapterPosition when the holder is no
        // longer bound; show later clamps such a stored value.
        val item = items.getOrNull(position) ?: return
        // Skips resending the pick when a swipe or tap lands on the gift already picked.
        if (viewModelManager.currentState.selectedItem !== item) {
            viewModelManager.sendEvent(ViewModelEvent(6, item))
        }
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.ttlive_airdrop_gift_item, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            holder.description.text = item.description
            holder.itemView.setOnClickListener {
                // The position is read at click time, since the one known at bind time can go
                // stale after the list changes.
                currentPosition = holder.adapterPosition
                onPageSelected(currentPosition)
            }
        }
    }

    private class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.airdrop_gift_name)
        val description: TextView = view.findViewById(R.id.airdrop_gift_description)
    }
}
