/*
 * Declares how the browser component fills the web side's objects: builders, dialog fragments, web
 * views, the web bridge methods and the bridge host. Each method receives an object that is
 * already constructed and fills it in place. For example, BrowserLifecycleModule.provideWebDialog
 * makes a WebDialogFragment and passes it to injectWebDialog before returning it. Objects made
 * outside the component, such as the WebBridgeHost that JsBridgeManager.createJsBridge builds from
 * an activity and a web view, only get component members through these methods.
 */
package com.bytedance.android.live.browser.di

import com.bytedance.android.live.browser.jsbridge.newmethods.WebContainerMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebDialogMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebPageMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebServiceMethod
import com.bytedance.android.live.browser.webview.BrowserWebView
import com.bytedance.android.live.browser.webview.LiveBrowserBuilder
import com.bytedance.android.live.browser.webview.WebBridgeHost
import com.bytedance.android.live.browser.webview.fragment.FullWebDialogFragment
import com.bytedance.android.live.browser.webview.fragment.TTLiveBrowserFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment

/** Fills the web pages' objects from the browser component. */
interface IWebInjector {
    fun injectWebBuilder(builder: LiveBrowserBuilder)

    fun injectFullWebDialog(dialog: FullWebDialogFragment)

    /**
     * provideWebDialog calls this on each dialog it makes, before any caller receives the dialog.
     */
    fun injectWebDialog(dialog: WebDialogFragment)

    fun injectTTLiveBrowser(dialog: TTLiveBrowserFragment)

    fun injectWebView(view: BrowserWebView)

    fun injectWebPageMethod(method: WebPageMethod)

    fun injectWebDialogMethod(method: WebDialogMethod)

    fun injectWebContainerMethod(method: WebContainerMethod)

    fun injectWebServiceMethod(method: WebServiceMethod)

    fun injectWebBridgeHost(host: WebBridgeHost)
}
