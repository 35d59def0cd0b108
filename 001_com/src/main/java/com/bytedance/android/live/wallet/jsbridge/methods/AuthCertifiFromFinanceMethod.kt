package com.bytedance.android.live.wallet.jsbridge.methods

import android.app.Activity
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.bytedance.ies.jsbridge.method.BridgeContext
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * `authCertifiFromFinance`: a page asks the wallet's certification (scene "finance") of the checks it
 * names in `items`; the page gets each check and whether it passed. Without an activity the call fails.
 */
class AuthCertifiFromFinanceMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    private var disposable: Disposable? = null

    override fun invoke(params: JSONObject, context: BridgeContext) {
        val activity = context.context as? Activity
        val wallet = ServiceManager.getService(IWalletService::class.java)
        if (activity == null || wallet == null) {
            finishWithFailure()
            return
        }
        val items = params.optJSONArray("items")
        val checks = (0 until (items?.length() ?: 0)).map { items!!.optString(it) }
        disposable = wallet.verifyWithDrawCertification(activity, "finance", checks).subscribe({ passed ->
            val result = JSONObject()
            for ((check, ok) in passed) {
                result.put(check, ok == true)
            }
            finishWithResult(result)
        }, { error -> finishWithFailure(error) })
    }

    override fun onTerminate() {
        disposable?.dispose()
    }
}
