package com.bytedance.android.live.wallet.jsbridge.methods

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.wallet.dialog.RechargeDialog
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod
import com.bytedance.ies.jsbridge.method.BridgeContext
import org.json.JSONObject

/**
 * `payPanel`: a page opens the recharge dialog (the pay panel: the balance and the diamond packages) over
 * itself. Code 1 when it opened, 0 when the page's activity can show no dialog.
 */
class PayPanelMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val activity = context.context as? FragmentActivity ?: return JSONObject().put("code", 0)
        RechargeDialog.newInstance(null).show(activity.supportFragmentManager, TAG)
        return JSONObject().put("code", 1)
    }

    companion object {
        const val TAG = "pay_panel"
    }
}
