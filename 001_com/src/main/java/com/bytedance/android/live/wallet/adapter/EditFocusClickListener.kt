/*
 * Opens editing on the custom amount field when its row is clicked: it takes focus if the field
 * lacks it, then always shows the keyboard.
 */
package com.bytedance.android.live.wallet.adapter

import android.view.View
import com.bytedance.android.livesdk.utils.LiveDialogUtils

class EditFocusClickListener(val holder: ReChargeHalDialogListAdapter.CustomRechargeViewHolder) :
        View.OnClickListener {

    override fun onClick(view: View) {
        if (!holder.editText.hasFocus()) {
            holder.editText.requestFocus()
        }
        LiveDialogUtils.showKeyboard(holder.itemView.context, holder.editText)
    }
}
