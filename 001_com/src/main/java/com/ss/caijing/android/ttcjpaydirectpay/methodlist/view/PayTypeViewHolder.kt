package com.ss.caijing.android.ttcjpaydirectpay.methodlist.view

import android.view.View
import android.widget.TextView
import com.ss.caijing.android.ttcjpaydirectpay.R
import com.ss.caijing.android.ttcjpaydirectpay.model.PayTypeItem

/**
 * A row of the method list: the pay type's title and whether it is the one chosen.
 */
class PayTypeViewHolder(private val itemView: View, val listener: PayTypeListView.Listener) {
    private val titleView: TextView = itemView.findViewById(R.id.tt_cj_pay_method_title)
    private val checkView: View = itemView.findViewById(R.id.tt_cj_pay_method_checked)

    fun bind(item: PayTypeItem) {
        titleView.text = item.title ?: item.code
        checkView.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener(PayTypeClickListener(this, item))
    }
}
