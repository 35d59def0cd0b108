/*
 * Updates the custom recharge row as the amount text changes. It converts whole units to cents and
 * clears a zero entry. Anything above the maximum is clamped back into the field with a toast. It
 * then shows the diamond count and bonus label from the matching tier; the diamond label appears
 * only at or above the threshold, and the bonus label only when the tier gives extra diamonds.
 */
package com.bytedance.android.live.wallet.adapter

import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.utils.SimpleTextWatcher
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.wallet.RechargeListUtils
import com.bytedance.android.live.core.utils.TextFormatUtils as FormatUtils
import com.bytedance.android.livesdkapi.depend.model.RechargeTier
import com.bytedance.common.utility.UIUtils

class AmountTextWatcher : SimpleTextWatcher {

    var holder: ReChargeHalDialogListAdapter.CustomRechargeViewHolder
    /**
     * Upper limit in cents; the field is reset to it in whole units.
     */
    var maxAmount: Int = 0
    var tiers: MutableList<RechargeTier>
    /**
     * Minimum number of cents at which the diamond count label is shown.
     */
    var diamondThreshold: Int = 0

    constructor(holder: ReChargeHalDialogListAdapter.CustomRechargeViewHolder, maxAmount: Int, diamondThreshold: Int, tiers: MutableList<RechargeTier>) : super() {
        this.holder = holder
        this.maxAmount = maxAmount
        this.diamondThreshold = diamondThreshold
        this.tiers = tiers
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text hides both labels and skips the tier lookup.
        if (TextUtils.isEmpty(sequence)) {
            UIUtils.setViewVisibility(holder.customDiamond, View.GONE)
            UIUtils.setViewVisibility(holder.givingDiamond, View.GONE)
            return
        }
        // Same conversion as on Next: typing 35 becomes 3500 cents.
        var priceInCents = ((sequence?.toString()?.toLong() ?: 0L) * 100f).toLong()
        if (priceInCents == 0L) {
            // A zero amount is wiped from the field rather than shown.
            holder.editText.setText(Editable.Factory.getInstance().newEditable(""))
            return
        }
        // With a 500000-cent maximum, typing 6000 gives 600000 cents. That is clamped to 500000,
        // written back as 5000 with the cursor at the end, and used for the rest of this call.
        if (priceInCents > maxAmount) {
            priceInCents = maxAmount.toLong()
            ToastUtils.showToast(ResourceUtils.getAppString(2131571854))
            holder.editText.setText(Editable.Factory.getInstance().newEditable("${(maxAmount / 100f).toLong()}"))
            holder.editText.setSelection(holder.editText.text?.length ?: 0)
        }
        if (priceInCents >= diamondThreshold) {
            UIUtils.setViewVisibility(holder.customDiamond, View.VISIBLE)
        } else {
            UIUtils.setViewVisibility(holder.customDiamond, View.GONE)
        }

        val rechargeTier = RechargeListUtils.findRechargeTier(tiers, priceInCents)

        // Without a matching tier the diamond count shows 0.
        holder.customDiamond.text = "${if (rechargeTier != null) (rechargeTier.diamondRate * priceInCents).toLong() else 0L}"
        if ((rechargeTier?.givingCount ?: 0) > 0) {
            UIUtils.setViewVisibility(holder.givingDiamond, View.VISIBLE)
            holder.givingDiamond.text = FormatUtils.format(ResourceUtils.getAppString(2131570736), rechargeTier?.givingCount ?: 0)
        } else {
            UIUtils.setViewVisibility(holder.givingDiamond, View.GONE)
        }
    }
}
