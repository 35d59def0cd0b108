/*
 * Builds the common analytics payload for cashier events and hands finished events to the host
 * through DirectPayManager's resultCallback. Callers add their own fields to the object from
 * buildParams before passing it to report.
 */
package com.ss.caijing.android.ttcjpaydirectpay.analytics

import android.content.Context
import android.os.Build
import com.android.ttcjpaysdk.base.SdkInfo
import com.android.ttcjpaysdk.util.CommonUtils
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager
import org.json.JSONObject

object CashierEventReporter {

    @JvmStatic
    fun buildParams(context: Context): JSONObject {
        val json = JSONObject()
        val manager = DirectPayManager.instance()
        // Without manager params the payload stays empty, and a failed put leaves it partly
        // filled.
        val params = manager.params ?: return json
        try {
            json.put("params_for_special", "caijing_pay_casher")
            json.put("app_id", params.appId)
            json.put("merchant_id", params.merchantId)
            json.put("app", CommonUtils.Companion.getAppName(context))
            json.put("version", "CJPay-${SdkInfo.getVersionName()}")
            // No space is added, so release "10" gives "Android10".
            json.put("os_name", "Android${Build.VERSION.RELEASE}")
            json.put("app_platform", "native")
        } catch (e: Exception) {
        }
        return json
    }

    @JvmStatic
    fun report(key: String, json: JSONObject) {
        val callback = DirectPayManager.instance().resultCallback
        // With no callback set, the event is dropped.
        if (callback != null) {
            callback.onEvent(key, json)
        }
    }
}
