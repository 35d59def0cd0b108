/*
 * Drives a diamond recharge through the direct-pay SDK. Construction initializes the SDK with
 * merchant identity and the marketing and event listeners. createOrder then pre-orders a product
 * on the live server, and the returned order is paid through the SDK. Pay-type picks in the panel
 * and successful results update lastPayType, which sets the PayResult type used in logs and the
 * answer of isThirdPartyPay. PayResultCallback turns each SDK pay state into a result code,
 * reports it to walletView and updates the pay view; payCallback, when set, hears of pay-type
 * changes and marketing info.
 */
package com.bytedance.android.live.wallet.pay

import android.app.Activity
import android.os.SystemClock
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.ErrorHandlingTransformer
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.live.wallet.api.WalletApi
import com.bytedance.android.live.wallet.api.WalletService2
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.platform.HostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.node.EventMapNode
import com.bytedance.android.livesdk.analytics.node.RoomParamProvider
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct
import com.bytedance.android.livesdkapi.depend.model.PayRequest
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.pay.PayResult
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.common.applog.AppLog
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager
import com.ss.caijing.android.ttcjpaydirectpay.model.MarketingInfo
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams
import com.ss.caijing.android.ttcjpaydirectpay.result.PayCallback as PayEventCallback
import com.ss.caijing.android.ttcjpaydirectpay.result.PayLauncher
import com.ss.caijing.android.ttcjpaydirectpay.result.PayState
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStateListener
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStatus
import com.ss.caijing.android.ttcjpaydirectpay.result.PayStatusListener
import com.ss.caijing.android.ttcjpaydirectpay.result.PayTypeCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * walletView is nullable and can be replaced; while it is null, pay results are neither reported
 * nor shown.
 */
class WalletPaymentManager(walletView: WalletView?, val activity: Activity, var orderNo: String?) {
    /**
     * Starts empty, so results log as UNKNOWN and isThirdPartyPay is false until the panel or a
     * successful result records a code.
     */
    var lastPayType: String? = ""
    var walletView: WalletView? = walletView

    /**
     * Pay-type codes compared with lastPayType. Only wx and alipay map to a PayResult type and
     * count as third-party.
     */
    companion object {
        @JvmField
        val wxPayType = "wx"

        @JvmField
        val alipayPayType = "alipay"

        @JvmField
        val quickPayType = "quickpay"

        @JvmField
        val balancePayType = "balance"
    }

    /**
     * Set by CreateOrderConsumer from the pre-order response. It keeps the previous order's id
     * until the next response arrives.
     */
    var orderId: String? = null

    /** The page that opened the recharge, which names the order's source. */
    var requestPage: String? = null

    // 订单结果Callback
    inner class PayResultCallback(private val order: DiamondProduct): PayStatusListener {
        /**
         * First turns the SDK state into a WalletService2 result code, then acts by state.
         * SUCCEEDED and PROCESSING finish the pay in walletView; CANCELED logs 2 and cancels the
         * view. THIRD_PARTY_PAY_START only closes the dialog, WX_NOT_INSTALL cancels without
         * logging, and any other state logs 1 and shows an error.
         */
        override fun onPayStateChanged(state: PayState) {
            walletView?.let {
                // -1 remains for THIRD_PARTY_PAY_START and WX_NOT_INSTALL, which have no result
                // code; their branches never log or report it.
                var result = -1
                when(state) {
                    PayState.FAILED -> {
                        result = WalletService2.ResultCode.FAILED
                    }
                    PayState.CANCELED -> {
                        result = WalletService2.ResultCode.CANCELED
                    }
                    PayState.TIMEOUT -> {
                        result = WalletService2.ResultCode.TIMEOUT
                    }
                    PayState.PROCESSING -> {
                        result = WalletService2.ResultCode.PROCESSING
                    }
                    PayState.SUCCEEDED -> {
                        result = WalletService2.ResultCode.SUCCEEDED
                    }
                    PayState.THIRD_PARTY_PAY_START -> {
                    }
                    PayState.WX_NOT_INSTALL -> {
                    }
                }

                // Any code other than wx or alipay, including quickpay, balance, empty or null, is
                // logged as UNKNOWN.
                var payType = PayResult.UNKNOWN
                if (wxPayType.equals(lastPayType))
                    payType = PayResult.WEIXIN
                else if (alipayPayType.equals(lastPayType))
                    payType = PayResult.ALIPAY

                var resultCode = 1
                // Both states count as finished: the view gets a PayRequest carrying orderId and
                // the result code as a string. For example, PROCESSING logs resultCode 3 and
                // SUCCEEDED logs 0.
                if (state == PayState.SUCCEEDED || state == PayState.PROCESSING) {
                    val request = PayRequest()
                    request.orderId = orderId
                    it.onPayFinished(request, result.toString(), order, lastPayType)
                    resultCode = if (result == WalletService2.ResultCode.SUCCEEDED) {
                        0
                    } else {
                        3
                    }
                    it.logPayResult(resultCode, orderId, order.id, payType, result.toString(), "")
                } else if (state == PayState.CANCELED) {
                    it.logPayResult(2, orderId, order.id, payType, result.toString(), "")
                    it.getPayView()?.onPayCanceled()
                } else if (state == PayState.THIRD_PARTY_PAY_START) {
                    // 如果拉起三方支付就关闭Dialog
                    it.getPayView()?.dismissDialog()
                } else if (state == PayState.WX_NOT_INSTALL) {
                    it.getPayView()?.onPayCanceled()
                } else {
                    // Reached for FAILED, TIMEOUT and any state not matched above, and all of them
                    // log status 1.
                    resultCode = 1
                    it.logPayResult(resultCode, orderId, order.id, payType, result.toString(), "")
                    // message resource only when the network is unavailable
                    if (it.getPayView() != null)
                        it.getPayView()?.showError(Exception(""), if (NetworkUtils.isNetworkAvailable(activity))
                            { 0 } else { 2131572177 })
                    it.getPayView()?.dismissDialog()
                }
            }
        }
    }

    /**
     * Passed to PayLauncher in showPanel. It records the picked code, so later results and
     * isThirdPartyPay use it, and it reports the code to payCallback with kind 1.
     */
    val methodCallback = object : PayTypeCallback {
        override fun onPayTypeSelected(payTypeCode: String?) {
            lastPayType = payTypeCode
            payCallback?.onPayTypeChanged(1, payTypeCode)
        }
    }

    /**
     * Forwards the icon URL and message of the SDK's marketing info to payCallback; nothing
     * happens when no payCallback is set.
     */
    val marketingCallback = object : PayStateListener {
        override fun onPayFinished(info: MarketingInfo) {
            if(payCallback != null && info != null) payCallback?.onMarketingEvent(info.icon_url, info.message)
        }
    }

    val eventCallback = object : PayEventCallback {
        // On success the SDK's JSON names the pay type actually used, which overwrites lastPayType
        // and is reported with kind 2. If the key is missing, getString throws before the
        // assignment, so the exception is swallowed and lastPayType keeps its earlier value.
        override fun onResult(status: PayStatus, data: JSONObject) {
            if(status == PayStatus.SUCCEEDED) {
                try {
                    lastPayType = data!!.getString("last_paytype_code")
                    payCallback?.onPayTypeChanged(2, lastPayType)
                } catch (e: JSONException) {
                }
            }
        }

        // Copies the SDK event's parameters into a string map, adds room parameters and
        // report-node parameters, then logs the event through the host service. Later puts win on
        // duplicate keys, so room and report values replace SDK values under the same key. Any
        // exception drops the event without logging it.
        override fun onEvent(event: String, params: JSONObject) {
            try {
                if (event != null) {
                    if (params == null) {
                        return
                    }
                    val eventParam: MutableMap<String, String> = HashMap()
                    val iterator = params.keys()
                    while (iterator != null && iterator.hasNext()) {
                        val nextKey = iterator.next()
                        eventParam[nextKey] = params.getString(nextKey)
                    }
                    // When a filter lookup returns null, only that filter's parameters are
                    // skipped; the event is still logged.
                    val roomParamProvider = EventTracker.getInstance()
                            .getFilter(Room::class.java) as RoomParamProvider?
                    if (roomParamProvider != null) {
                        eventParam.putAll(roomParamProvider.getRoomParamMap())
                    }
                    val eventMapNode = EventTracker.getInstance()
                            .getFilter(ReportBuilder::class.java) as EventMapNode?
                    if (eventMapNode != null) {
                        eventParam.putAll(eventMapNode.getParamMap())
                    }
                    if (eventParam.containsKey("enter_from")) {
                        val from = eventParam["enter_from"]
                    }
                    if (eventParam.containsKey("source")) {
                        val source = eventParam["source"]
                    }
                    ServiceManager.getService(HostService::class.java).logEvent(event, eventParam)
                }
            } catch (ignored: java.lang.Exception) {

            }
        }
    }

    /**
     * paytype tells where the change came from: 1 for a pick in the panel, 2 for the type named in
     * a successful result.
     */
    interface PayCallback {
        fun onPayTypeChanged(paytype: Int, paytypeCode: String?)
        fun onMarketingEvent(iconUrl: String?, message: String?)
    }

    /**
     * Holds the in-flight pre-order. createOrder clears it first, which disposes an earlier
     * request so that its consumers never run.
     */
    var disposables = CompositeDisposable()

    var payCallback : PayCallback? = null

    /**
     * Runs at construction, so each new manager calls initialize on DirectPayManager.getInstance()
     * with its own activity and listeners.
     */
    init {
        val merchantParams = MerchantParams(activity,
                ServiceManager.getService(IWalletService::class.java).getCJMerchantId(),
                ServiceManager.getService(IWalletService::class.java).getCJAppId(),
                ServiceManager.getService(IHostContext::class.java).appId().toString(), AppLog.getServerDeviceId(),
                AppLog.getSessionKey(), "", AppLog.getInstallId())
        // The SDK is initialized with a callback that ignores pay-type picks. The recording
        // methodCallback is supplied per launch in showPanel.
        val noOpMethodCallback = object : PayTypeCallback {
            override fun onPayTypeSelected(payTypeCode: String?) {}
        }
        DirectPayManager.getInstance().initialize(merchantParams, noOpMethodCallback, marketingCallback, eventCallback)
    }

    /**
     * Pre-orders the product on the live server for this room; the order goes to the direct-pay
     * SDK (CreateOrderConsumer), a failure to the pay view (PayErrorConsumer). Only the latest
     * tap's order is kept.
     */
    fun createOrder(product: DiamondProduct, roomId: Long) {
        disposables.clear()
        // my_profile is source 1, fire 7, any other page 0.
        val source = when (requestPage) {
            "my_profile" -> 1
            "fire" -> 7
            else -> 0
        }
        // Passed to both consumers, which hand it to logCreateOrderResult together with the
        // outcome.
        val startTime = SystemClock.uptimeMillis()
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // the consumers update the views. After source come a fixed currency code, the room id and
        // a zero.
        disposables.add(ApiServiceProvider.getInstance().getService(WalletApi::class.java)
                .createCjPreOrder(product.id, 0, source, "cny", roomId, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ErrorHandlingTransformer(activity, requestPage, EmptyWalletCallback(this)))
                .subscribe(CreateOrderConsumer(this, startTime, product), PayErrorConsumer(this, startTime, product)))
    }

    /**
     * Opens the SDK pay panel at the given height; pay-type picks made there reach methodCallback.
     */
    fun showPanel(height: Int) {
        PayLauncher.launch(activity, height, methodCallback)
    }

    /**
     * True only when the recorded code is wx or alipay; false for empty, null, quickpay or
     * balance.
     */
    fun isThirdPartyPay(): Boolean {
        return wxPayType.equals(lastPayType) || alipayPayType.equals(lastPayType)
    }
}
