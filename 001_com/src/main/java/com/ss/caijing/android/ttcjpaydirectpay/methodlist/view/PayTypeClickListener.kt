/*
 * Forwards a tapped pay type's code to the view holder's listener, which selects that method.
 */
package com.ss.caijing.android.ttcjpaydirectpay.methodlist.view

import android.view.View
import com.ss.caijing.android.ttcjpaydirectpay.model.PayTypeItem

class PayTypeClickListener(
    private val outer: PayTypeViewHolder,
    private val payTypeItem: PayTypeItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        outer.listener.onSelect(payTypeItem.code)
    }
}
