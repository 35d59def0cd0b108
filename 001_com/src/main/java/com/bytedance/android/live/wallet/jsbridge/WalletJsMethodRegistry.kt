/*
 * Maps the names that a web page calls on the wallet JavaScript bridge to the code that serves
 * them, in three kinds of entry. There are typed methods, handlers built against the bridge
 * context's activity and webview, and providers whose factory objects create the method. Each
 * create call builds a new LinkedHashMap, so the entries come back in the order they are put in.
 * Every method first lets a patch in changeQuickRedirect return the whole map instead.
 */
package com.bytedance.android.live.wallet.jsbridge

import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsHandlerProvider
import com.bytedance.android.live.wallet.jsbridge.methods.LivePayMethod
import com.bytedance.android.live.wallet.jsbridge.methods.LiveCashVerifyMethod
import com.bytedance.android.live.wallet.jsbridge.methods.PayPanelMethod
import com.bytedance.android.live.wallet.jsbridge.methods.PreloadCheckoutCounterMethod
import com.bytedance.ies.jsbridge.handler.JsMethodHandler
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

object WalletJsMethodRegistry : JsHandlerProvider() {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createTypedMethods(manager: JsBridgeContext): Map<String, AbstractTypedJsMethod<*, *>> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 16562)
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, AbstractTypedJsMethod<*, *>>
        }
        val result = LinkedHashMap<String, AbstractTypedJsMethod<*, *>>()
        // Keys are the names the page uses, and each call of this method makes new method
        // instances rather than sharing them between bridge contexts.
        result["payPanel"] = PayPanelMethod()
        result["CJPrefetch"] = PreloadCheckoutCounterMethod()
        return result
    }

    override fun createHandlers(manager: JsBridgeContext): Map<String, JsMethodHandler> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 16563)
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, JsMethodHandler>
        }
        val result = LinkedHashMap<String, JsMethodHandler>()
        // Wrapping the activity in a WeakReference means the handler's own reference does not keep
        // the activity from being collected once nothing else holds it.
        result["livePay"] = LivePayMethod(WeakReference(manager.activity()))
        // Unlike livePay, this handler also takes the context's webview, which it keeps directly
        // and not through a weak reference.
        result["liveCashVerify"] = LiveCashVerifyMethod(WeakReference(manager.activity()), manager.webview)
        return result
    }

    override fun createMethodProviders(manager: JsBridgeContext): Map<String, AbstractJsMethod.Provider> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 16561)
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, AbstractJsMethod.Provider>
        }

        val result = LinkedHashMap<String, AbstractJsMethod.Provider>()
        // The values are singleton factory objects shared by every bridge context, and a repeated
        // key would quietly replace the earlier entry.
        result["withdrawVerify"] = WithdrawVerifyFactory
        result["cashdesk"] = CashdeskFactory
        result["authAlipay"] = AuthAlipayFactory
        result["CJModalView"] = CJModalViewFactory
        result["authCertifiFromFinance"] = AuthCertifiFromFinanceFactory
        result["notifyCouponDeleteSuccess"] = CouponDeleteFactory
        return result
    }
}
