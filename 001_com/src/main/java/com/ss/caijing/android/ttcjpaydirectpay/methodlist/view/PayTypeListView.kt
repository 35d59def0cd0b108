/*
 * Binds the method list's title, close button and list, sizes the container to the given height,
 * and fills the list from DirectPayManager's pay types. The view stores no check state of its own.
 * refreshCheckedState marks each item whose code equals the shared default code and hands the
 * items to the adapter, so the owner calls it again after changing that code.
 */
package com.ss.caijing.android.ttcjpaydirectpay.methodlist.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.view.View
import android.widget.TextView
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager
import com.ss.caijing.android.ttcjpaydirectpay.R

class PayTypeListView(
    rootView: View,
    private val height: Int,
    listener: Listener
) {
    private val titleView: TextView = rootView.findViewById(R.id.tt_cj_pay_method_list_title)
    private val closeButton: ImageView = rootView.findViewById(R.id.tt_cj_pay_method_list_close)
    private val listView: ListView = rootView.findViewById(R.id.tt_cj_pay_method_list_view)
    private val llContainer: LinearLayout = rootView.findViewById(R.id.tt_cj_pay_method_list_container)
    private val adapter: PayTypeAdapter

    interface Listener {
        fun onBack()
        fun onSelect(payType: String)
    }

    init {
        closeButton.setOnClickListener { listener.onBack() }
        (llContainer.layoutParams as FrameLayout.LayoutParams).height = height
        titleView.setText(R.string.tt_cj_pay_method_list_title)
        adapter = PayTypeAdapter(rootView.context, listener)
        listView.adapter = adapter
        // Must come after the adapter is assigned, because it pushes items into the adapter.
        refreshCheckedState()
    }

    fun refreshCheckedState() {
        val manager = DirectPayManager.instance()
        val result = manager.payResult
        // If either is missing, the adapter keeps its previous items.
        if (result != null && result.paytype_items != null) {
            val items = result.paytype_items!!
            for (item in items) {
                // Every item whose code matches is checked, so duplicate codes would all show as
                // checked.
                item.isChecked = item.code == manager.payResult?.default_paytype_code
            }
            adapter.updateItems(items)
        }
    }
}
