/*
 * Lets a page move the WebView back or forward, or just query its history state. Every reply built
 * here carries a code and the current canGoBack and canGoForward flags. A null webView still
 * answers, with both flags false.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import android.webkit.WebView
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class WebNavigationMethod(val webView: WebView?) : AbstractTypedJsMethod<JSONObject, JSONObject>() {
  override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
    if (PatchProxy.isSupport(arrayOf(params, context), this, changeQuickRedirect, false, 6068)) {
      return PatchProxy.accessDispatch(arrayOf(params, context), this, changeQuickRedirect, false, 6068) as JSONObject?
    }

    // Stays 0 for an unknown or missing type. For example, {"type":"reload"} answers code 0 with
    // no navigation, and "status" only reports the flags.
    var operateResult = 0

    when (params.optString("type")) {
      "status" -> {
        operateResult = 1
      }
      "back" -> {
        webView?.goBack()
        operateResult = 1
      }
      "forward" -> {
        webView?.goForward()
        operateResult = 1
      }
    }
    return buildResult(operateResult)
  }

  /**
   * Reads the flags after goBack or goForward has been called in invoke. A null webView makes both
   * safe calls null, and both flags then become false.
   */
  private fun buildResult(operateResult: Int): JSONObject? {
    if (PatchProxy.isSupport(arrayOf(operateResult), this, changeQuickRedirect, false, 6069)) {
      return PatchProxy.accessDispatch(arrayOf(operateResult), this, changeQuickRedirect, false, 6069) as JSONObject?
    }

    val response = JSONObject()
    response.put("code", operateResult)
    val data = JSONObject()
    var canGoBack: Boolean? = webView?.canGoBack()
    if (canGoBack == null) {
      canGoBack = false
    }
    data.put("canGoBack", canGoBack)
    var canGoForward: Boolean? = webView?.canGoForward()
    if (canGoForward == null) {
      canGoForward = false
    }
    data.put("canGoForward", canGoForward)
    response.put("data", data)
    return response
  }


  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
