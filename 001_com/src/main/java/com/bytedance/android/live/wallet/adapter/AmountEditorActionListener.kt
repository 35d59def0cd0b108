/*
 * Handles the Next action on the custom recharge amount field. It turns the typed whole-unit
 * amount into cents and shows a toast when the amount is under the minimum. Otherwise it fills the
 * matching recharge tier with that custom amount and hands the tier to the holder's select
 * listener. Returning true consumes the action, while false leaves it to default handling.
 */
package com.bytedance.android.live.wallet.adapter

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.wallet.RechargeListUtils
import com.bytedance.android.live.core.utils.TextFormatUtils as FormatUtils
import com.bytedance.android.livesdk.utils.LiveDialogUtils
import com.bytedance.android.livesdkapi.depend.model.RechargeTier

/**
 * minAmount is in cents, the same unit as the computed price.
 */
class AmountEditorActionListener(val holder: ReChargeHalDialogListAdapter.CustomRechargeViewHolder, val minAmount: Int, val tiers:  MutableList<RechargeTier>) :
        TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (TextUtils.isEmpty(view.text)) {
                return false
            }
            // The text must be a whole number or toLong throws; typing 12 gives 12 * 100 = 1200
            // cents.
            val priceInCent = ((view.text?.toString()?.toLong() ?: 0L) * 100f).toLong()
            if (priceInCent < minAmount) {
                // The toast shows the minimum in whole units, so 600 cents shows as 6.
                ToastUtils.showToast(FormatUtils.format(ResourceUtils.getAppString(2131571882), (minAmount / 100f).toLong()))
                return true
            }
            // With no matching tier the action is left unhandled.
            val rechargeTier = RechargeListUtils.findRechargeTier(tiers, priceInCent) ?: return false
            rechargeTier.customAmount = priceInCent
            rechargeTier.price = priceInCent.toInt()
            // Diamonds scale with the cents, so a rate of 0.1 on 1200 cents gives 120, and the
            // cached total then adds the tier's giving count.
            rechargeTier.diamondCount = (rechargeTier.diamondRate * priceInCent).toInt()
            rechargeTier.cachedTotal = rechargeTier.diamondCount + rechargeTier.givingCount
            LiveDialogUtils.hideKeyboard(holder.itemView.context, holder.editText)
            holder.selectListener.onSelect(rechargeTier)
            return true
        }

        return false
    }
}
