package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * Shows the landscape room's top row of buttons once the wallet's first-charge answer
 * ("data_first_charge_in_room") is in: for a viewer who never charged, through the charge entry's
 * [VisibilityCallback.showCharge], which also flags the first-charge icon as shown; otherwise
 * through [VisibilityCallback.dismissCharge]. The fast-gift and airdrop-gift buttons stay hidden.
 */
class LandscapeVisibilityControllerWidget(
    private val rootView: View
) : LiveRecyclableWidget(), Observer<KVData> {

    override fun onLoad(args: Array<out Any>?) {
        // the answer may be in already
        dataCenter?.observe("data_first_charge_in_room", this, true)
    }

    override fun onChanged(kvData: KVData?) {
        val info = kvData?.getData<FirstChargeInfo?>() ?: return
        val row = rootView.findViewById<ViewGroup>(R.id.landscape_top_action_container) ?: return
        for (i in 0 until row.childCount) {
            val callback = VisibilityCallback(this, row.getChildAt(i), View.VISIBLE)
            if (info.firstCharge) callback.showCharge() else callback.dismissCharge()
        }
    }

    override fun onUnload() {
        dataCenter?.removeObserver(this)
    }
}
