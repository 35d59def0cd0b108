/*
 * Backs a list view with its own copy of the pay types. Each row view is inflated once and given a
 * PayTypeViewHolder kept in its tag. On every getView call the holder is rebound to that row's
 * item, so scrolled-off rows are reused.
 */
package com.ss.caijing.android.ttcjpaydirectpay.methodlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ss.caijing.android.ttcjpaydirectpay.R
import com.ss.caijing.android.ttcjpaydirectpay.model.PayTypeItem

/**
 * The rows of the method list: one pay type each, the checked one marked; a tap picks it.
 */
class PayTypeAdapter(private val context: Context, private val listener: PayTypeListView.Listener) : BaseAdapter() {
    private val items = ArrayList<PayTypeItem>()

    /**
     * The items are copied in, so later changes to the caller's list reach the rows only through
     * the next call.
     */
    fun updateItems(newItems: List<PayTypeItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PayTypeItem = items[position]

    /**
     * Positions serve as ids, so an id follows the row's place, not the pay type in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.tt_cj_pay_item_method, parent, false)
        // A recycled view already carries its holder in the tag; a freshly inflated one gets a new
        // holder stored there.
        val holder = view.tag as? PayTypeViewHolder ?: PayTypeViewHolder(view, listener).also { view.tag = it }
        holder.bind(getItem(position))
        return view
    }
}
