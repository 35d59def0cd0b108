/*
 * Runs a direct-pay flow on one shared manager. initialize sends an init request, and
 * InitPayCallback stores the returned PayInfo and notifies the result, pay-type and marketing
 * callbacks. pay sends a direct-pay request, and DirectPayCallback takes the channel's pay_param,
 * saves tradeNo and starts ThirdPartyPaymentTask. When ThirdPartyPayCallback gets code 0, startPay
 * queries that trade, and queryCallback maps its status to a PayState, re-querying through
 * retryQuery while it is PROCESSING or the request fails. Calls must come in order: pay needs the
 * params set by initialize, and the query needs the tradeNo set by the pay response.
 */
package com.ss.caijing.android.ttcjpaydirectpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.ttcjpaysdk.base.json.JsonBeanParser
import com.android.ttcjpaysdk.network.NetworkCallback
import com.android.ttcjpaysdk.service.TTCJPayThirdPartyPaymentIService
import com.android.ttcjpaysdk.thirdparty.ThirdPartyPaymentTask
import com.ss.android.ugc.aweme.splash.hook.StartActivityHook
import com.ss.caijing.android.ttcjpaydirectpay.analytics.CashierEventReporter
import com.ss.caijing.android.ttcjpaydirectpay.bean.DirectPayResponse
import com.ss.caijing.android.ttcjpaydirectpay.bean.PayInfo
import com.ss.caijing.android.ttcjpaydirectpay.bean.QueryOrderResponse
import com.ss.caijing.android.ttcjpaydirectpay.methodlist.MethodListActivity
import com.ss.caijing.android.ttcjpaydirectpay.request.DirectPayRequest
import com.ss.caijing.android.ttcjpaydirectpay.request.InitPayRequest
import com.ss.caijing.android.ttcjpaydirectpay.request.QueryOrderRequest
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams
import com.ss.caijing.android.ttcjpaydirectpay.result.PayCallback
import com.ss.caijing.android.ttcjpaydirectpay.result.PayState
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStateListener
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStatus
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStatusListener
import com.ss.caijing.android.ttcjpaydirectpay.result.PayTypeCallback
import org.json.JSONException
import org.json.JSONObject

class DirectPayManager {

    var paying: Boolean = false

    /**
     * Set by initialize. pay fails at once without it, and startPay and retryQuery pass it to the
     * order query.
     */
    var params: MerchantParams? = null

    /**
     * Set by initialize, then replaced by the context given to pay. reportEvent sends nothing
     * while it is null.
     */
    var context: Context? = null

    var payMethodCallback: PayTypeCallback? = null

    var marketingCallback: PayStateListener? = null

    /**
     * The PayInfo from a successful init response. Its default_paytype_code is sent as "method" on
     * pay and query events.
     */
    var payResult: PayInfo? = null

    var resultCallback: PayCallback? = null

    /**
     * Set by pay. It hears the query outcome and the third-party result as well as the direct-pay
     * result.
     */
    var statusListener: PayStatusListener? = null

    /**
     * Reset to 0 by pay and raised by retryQuery up to 5, which bounds the number of re-queries
     * for each payment.
     */
    var retryCount = 0

    /**
     * Set only when a direct-pay response has a non-empty trade_no and a usable pay_param.
     * startPay reports PROCESSING instead of querying while it is empty.
     */
    var tradeNo = ""

    var source = ""

    /**
     * Set to true only when an init response returns code "CD0000".
     */
    var initialized = false

    /**
     * Each stage keeps its own start time, so the loading_time it reports is measured from that
     * stage's request.
     */
    var initStartTime = 0L
    var payStartTime = 0L
    var queryStartTime = 0L

    companion object {

        /**
         * Created on the first getInstance call and shared by every later caller.
         */
        private var instance: DirectPayManager? = null

        @JvmStatic
        fun getInstance(): DirectPayManager {
            if (peekInstance() == null) {
                setInstance(DirectPayManager())
            }
            return peekInstance()!!
        }

        /**
         * Another name for getInstance, returning the same shared manager.
         */
        @JvmStatic
        fun instance(): DirectPayManager = getInstance()

        private fun setInstance(paymentManager: DirectPayManager) {
            DirectPayManager.instance = paymentManager
        }

        private fun peekInstance(): DirectPayManager? {
            return DirectPayManager.instance
        }
    }

    /**
     * Keeps the merchant and the callbacks for the flows to come, and asks the cashier for the pay
     * types (InitPayCallback hears the answer).
     */
    fun initialize(params: MerchantParams, methodCallback: PayTypeCallback?, marketing: PayStateListener?, callback: PayCallback?) {
        this.params = params
        context = params.context
        payMethodCallback = methodCallback
        marketingCallback = marketing
        resultCallback = callback
        // The init event's loading_time runs from here until InitPayCallback receives a response
        // or failure.
        initStartTime = System.currentTimeMillis()
        InitPayRequest().init(params.context, params, InitPayCallback(this))
    }

    /** Pays the order that the live server created; the listener hears its states. */
    fun pay(context: Context, orderData: String?, listener: PayStatusListener) {
        this.context = context
        statusListener = listener
        // Resetting the counter gives each payment a fresh set of five query retries.
        retryCount = 0
        payStartTime = System.currentTimeMillis()
        // Without initialize the listener is told FAILED and no request is sent; the elvis returns
        // the listener call's Unit result from pay.
        val merchant = params ?: return listener.onPayStateChanged(PayState.FAILED)
        DirectPayRequest().pay(context, merchant, orderData, DirectPayCallback(this, listener, context))
    }

    /**
     * A null callback keeps the PayTypeCallback registered earlier, so the method list still
     * reports to it.
     */
    fun launchMethodList(activity: Activity, height: Int, callback: PayTypeCallback?) {
        if (null != callback) {
            payMethodCallback = callback
        }
        val intent = Intent(activity, MethodListActivity::class.java)
        intent.putExtra("PARAM_HEIGHT", height)
        ActivityStarter.startActivityWithHook(activity, intent)
        // Slides the method list in from the bottom and gives the current activity no exit
        // animation.
        activity.overridePendingTransition(R.anim.direct_pay_slide_bottom_in, 0)
    }

    /**
     * Handles the init response. A null result, or one with no "response" object, notifies no one
     * and reports no event.
     */
    class InitPayCallback(private val manager: DirectPayManager) : NetworkCallback {
        override fun onResponse(result: JSONObject?) {
            if (null == result) {
                return
            }
            val response = result.optJSONObject("response")
            if (null != response) {
                val payInfo = JsonBeanParser.fromJson<PayInfo>(response.toString(), PayInfo::class.java)
                // "CD0000" is the success code that this manager checks in the init, direct-pay
                // and query responses.
                if ("CD0000" == payInfo.code) {
                    manager.initialized = true
                    val resultParam = JSONObject(payInfo.biz_callback_params)
                    // payResult is stored before the callbacks run, so code they trigger can
                    // already read the default pay type.
                    manager.payResult = payInfo
                    manager.resultCallback?.onResult(PayStatus.SUCCEEDED, resultParam)
                    manager.payMethodCallback?.onDefaultPayType(payInfo.default_paytype_code)
                    manager.marketingCallback?.onPayFinished(payInfo.marketing_info)
                    manager.reportEvent(
                        "wallet_cashier_v2_init_pay_method",
                        System.currentTimeMillis() - manager.initStartTime,
                        1
                    )
                } else {
                    // Any other code counts as failure, and the result callback gets an empty JSON
                    // object.
                    manager.resultCallback?.onResult(PayStatus.FAILED, JSONObject())
                    manager.reportEvent(
                        "wallet_cashier_v2_init_pay_method",
                        System.currentTimeMillis() - manager.initStartTime,
                        0
                    )
                }
            }
        }

        override fun onFailure(error: JSONObject?) {
            manager.resultCallback?.onResult(PayStatus.FAILED, JSONObject())
            manager.reportEvent(
                "wallet_cashier_v2_init_pay_method",
                System.currentTimeMillis() - manager.initStartTime,
                0
            )
        }
    }

    /**
     * Handles the direct-pay response. The failed flag ensures that any path not reaching the
     * third-party launch reports FAILED exactly once.
     */
    class DirectPayCallback(
        private val manager: DirectPayManager,
        private val listener: PayStatusListener,
        private val context: Context
    ) : NetworkCallback {

        override fun onResponse(result: JSONObject?) {
            var failed = true
            if (result != null) {
                val response = result.optJSONObject("response")
                if (response != null) {
                    val channelInfo = JsonBeanParser.fromJson<DirectPayResponse>(response, DirectPayResponse::class.java)
                    val tradeNo = response.optString("trade_no")
                    // Success needs code "CD0000" and a non-empty trade_no. optString returns ""
                    // for a missing key, so the emptiness check is what rejects it.
                    if (tradeNo != null && "CD0000" == channelInfo.code && !TextUtils.isEmpty(tradeNo)) {
                        // channel_data is JSON text. If it is malformed or has no "pay_param"
                        // object, payParam is null and the payment is treated as failed.
                        val payParam = try {
                            JSONObject(channelInfo.channel_info.channel_data).optJSONObject("pay_param")
                        } catch (e: JSONException) {
                            null
                        }
                        if (payParam != null) {
                            // tradeNo is stored before the third-party app is launched, because
                            // the later order query in startPay reads it.
                            manager.tradeNo = tradeNo
                            listener.onPayStateChanged(PayState.THIRD_PARTY_PAY_START)
                            val paytype = channelInfo.channel_info.paytype
                            val request = JSONObject()
                            val data = JSONObject()
                            // 支付方式：1 微信，2 支付宝
                            val payWay = when (paytype) {
                                "wx" -> 1
                                "alipay" -> 2
                                else -> 0
                            }
                            try {
                                val appId = payParam.optString("appid")
                                // The whole pay_param object is passed on as sdk_info, and its
                                // "appid" value is passed to the task separately.
                                data.put("sdk_info", payParam)
                                data.put("pay_way", payWay)
                                request.put("data", data)
                                ThirdPartyPaymentTask(
                                    context,
                                    "10000",
                                    appId,
                                    request,
                                    ThirdPartyPayCallback(manager, context)
                                ).execute()
                            } catch (e: JSONException) {
                            }
                            manager.reportEvent(
                                "wallet_cashier_v2_direct_pay",
                                System.currentTimeMillis() - manager.payStartTime,
                                1,
                                manager.payResult?.default_paytype_code
                            )
                            // Clearing the flag marks this response as handled, so the failure
                            // branch below does not run.
                            failed = false
                        }
                    }
                }
            }
            if (failed) {
                listener.onPayStateChanged(PayState.FAILED)
                manager.reportEvent(
                    "wallet_cashier_v2_direct_pay",
                    System.currentTimeMillis() - manager.payStartTime,
                    0,
                    manager.payResult?.default_paytype_code
                )
            }
        }

        /**
         * A network failure reports FAILED directly and does not retry.
         */
        override fun onFailure(error: JSONObject?) {
            listener.onPayStateChanged(PayState.FAILED)
            manager.reportEvent(
                "wallet_cashier_v2_direct_pay",
                System.currentTimeMillis() - manager.payStartTime,
                0,
                manager.payResult?.default_paytype_code
            )
        }
    }

    /**
     * If context, params or tradeNo is missing, no query is sent and the listener hears
     * PROCESSING, which leaves the outcome undecided.
     */
    fun startPay(context: Context?, params: MerchantParams?) {
        if (context == null || params == null || TextUtils.isEmpty(tradeNo)) {
            statusListener?.onPayStateChanged(PayState.PROCESSING)
            return
        }
        queryStartTime = System.currentTimeMillis()
        QueryOrderRequest().query(context, params, tradeNo, queryCallback)
    }

    /**
     * Maps the order query to a PayState. A null result, or one with no "response" object, ends
     * the flow silently and does not retry.
     */
    private val queryCallback = object : NetworkCallback {
        override fun onResponse(result: JSONObject?) {
            if (null == result) {
                return
            }

            val responseJson = result.optJSONObject("response")
            if (null != responseJson) {
                val queryResponse = JsonBeanParser.fromJson<QueryOrderResponse>(
                    responseJson.toString(),
                    QueryOrderResponse::class.java
                )
                if ("CD0000" == queryResponse.code) {
                    // SUCCESS, TIMEOUT and FAIL are final states. PROCESSING queries again at
                    // once, and an unknown status is reported as PROCESSING with no further query.
                    when (queryResponse.trade_info.trade_status) {
                        "SUCCESS" -> statusListener?.onPayStateChanged(PayState.SUCCEEDED)

                        "TIMEOUT" -> statusListener?.onPayStateChanged(PayState.TIMEOUT)

                        "FAIL" -> statusListener?.onPayStateChanged(PayState.FAILED)

                        "PROCESSING" -> retryQuery()

                        else -> {
                            statusListener?.onPayStateChanged(
                                PayState.PROCESSING
                            )
                        }
                    }
                    val currentTime = System.currentTimeMillis()
                    // Reported as a success whenever the code is "CD0000", even if the trade
                    // itself failed or is still processing.
                    reportEvent(
                        "wallet_cashier_v2_query_order",
                        currentTime - queryStartTime,
                        1,
                        payResult?.default_paytype_code
                    )
                } else {
                    // A non-"CD0000" code ends the flow as FAILED without retrying.
                    statusListener?.onPayStateChanged(PayState.FAILED)
                    val currentTime = System.currentTimeMillis()
                    reportEvent(
                        "wallet_cashier_v2_query_order",
                        currentTime - queryStartTime,
                        0,
                        payResult?.default_paytype_code
                    )
                }
            }
        }

        override fun onFailure(error: JSONObject?) {
            // Network failures use the same bounded retry as a PROCESSING status.
            retryQuery()
            val currentTime = System.currentTimeMillis()
            reportEvent(
                "wallet_cashier_v2_query_order",
                currentTime - queryStartTime,
                0,
                payResult?.default_paytype_code
            )
        }
    }

    /**
     * Re-queries without any delay. After pay resets the counter, one initial query plus five
     * retries makes six queries; if the sixth is still PROCESSING, retryCount is 5 and the
     * listener hears PROCESSING.
     */
    fun retryQuery() {
        if (retryCount < 5) {
            retryCount++
            startPay(context, params)
        } else {
            statusListener?.onPayStateChanged(PayState.PROCESSING)
        }
    }

    /**
     * Maps the third-party SDK result code to a PayState. Codes other than 0 to 3 notify no one.
     */
    private class ThirdPartyPayCallback(private val manager: DirectPayManager, val context: Context) :
        TTCJPayThirdPartyPaymentIService.ThirdPartyPaymentCallback {

        override fun onResult(code: JSONObject) {
            // A result with no "code" defaults to 1, so it is reported as a failure.
            val response = code.optInt("code", 1)
            when (response) {
                //支付完成，查询订单结果
                0 -> {
                    // The order query, not this code, decides whether the payment succeeded.
                    manager.startPay(context, manager.params)
                }
                //支付失败
                1 -> {
                    manager.statusListener?.onPayStateChanged(PayState.FAILED)
                }
                //用户取消
                2 -> {
                    manager.statusListener?.onPayStateChanged(PayState.CANCELED)
                }
                //微信没有安装
                3 -> {
                    manager.statusListener?.onPayStateChanged(PayState.WX_NOT_INSTALL)
                }
            }
        }
    }

    /**
     * Sends nothing when context is null. Any exception while building or sending the event is
     * swallowed.
     */
    fun reportEvent(eventName: String, loadingTime: Long, isSuccess: Int, method: String? = "") {
        try {
            context?.let {
                val params = CashierEventReporter.buildParams(it)
                params.put("loading_time", loadingTime)
                params.put("is_success", isSuccess)
                // Init events use the default "" method, and a null default pay type is also
                // skipped, so in both cases the "method" key is left out.
                if (!TextUtils.isEmpty(method)) {
                    params.put("method", method)
                }
                CashierEventReporter.report(eventName, params)
            }
        } catch (e: Exception) {
            // 埋点失败不影响支付流程
        }
    }

    private object ActivityStarter {
        fun startActivityWithHook(activity: Activity, intent: Intent) {
            // StartActivityHook.beforeStart is given the intent before the method-list activity is
            // started.
            StartActivityHook.beforeStart(intent)
            activity.startActivity(intent)
        }
    }
}
