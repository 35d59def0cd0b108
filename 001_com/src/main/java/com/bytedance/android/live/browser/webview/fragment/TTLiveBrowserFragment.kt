/*
 * onCreateView builds the page's web view on a bridge service, turns its load events into calls on
 * the progress and page-state listeners, and fills its bridge before handing it back.
 * onViewCreated then loads the url, and onDestroyView destroys the view and reports the page
 * closed. A listener still null when an event arrives misses it, since each call is null-safe.
 */
package com.bytedance.android.live.browser.webview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.newmethods.UploadPhotoMethod
import com.bytedance.android.live.browser.webview.BrowserWebView

/**
 * The live SDK's web page in a fragment: a [BrowserWebView] loading the argument "url", whose bridge
 * its host may fill through [jsBridgeRegistrar] before the page loads.
 */
class TTLiveBrowserFragment : AbsHybridFragment() {

    @JvmField
    var mBridgeService: JsBridgeService? = null

    @JvmField
    var mProcessor: PrefetchProcessor? = null

    @JvmField
    var mService: BrowserService? = null

    var webView: BrowserWebView? = null
        private set

    private var pageStateListener: PageStateListener? = null
    private var progressListener: ProgressListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The injected service comes first; without one, the shared service instance's bridge
        // service is used.
        val service = mBridgeService ?: BrowserServiceImpl.getInstance().jsBridgeService
        val view = BrowserWebView(requireActivity(), service)
        view.setBackgroundColor(webViewBackgroundColor)
        // Progress is coarse: 0 when loading starts and 100 when it finishes, with no steps
        // between.
        view.pageLoadCallback = object : BrowserWebView.PageLoadCallback {
            override fun onPageStarted(url: String?) {
                progressListener?.onProgressChanged(0)
            }

            override fun onPageFinished(url: String?) {
                progressListener?.onProgressChanged(100)
                progressListener?.onPageFinished()
                pageStateListener?.onPageLoaded()
            }

            override fun onPageError(errorCode: Int, description: String?) {
                progressListener?.onPageError()
            }
        }
        // a page of a fragment may have the user pick a picture and upload it
        view.jsBridge.bridge().registerMethod("uploadPhoto", UploadPhotoMethod(this))
        // The host's registrar runs after "uploadPhoto" is registered and before any url loads,
        // because loading waits for onViewCreated; it is read only here, so it must be set before
        // the view is created.
        jsBridgeRegistrar?.registerJsBridge(view.jsBridge)
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty url leaves the view blank, with nothing loaded.
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        // The view is destroyed before the closed notice, and the field is cleared so that
        // isReady() turns false.
        webView?.destroy()
        webView = null
        pageStateListener?.onPageClosed()
        super.onDestroyView()
    }

    override fun getContentView(): View? = webView

    override fun setPageStateListener(pageStateListener: PageStateListener?) {
        this.pageStateListener = pageStateListener
    }

    override fun setProgressListener(progressListener: ProgressListener?) {
        this.progressListener = progressListener
    }

    override fun isReady(): Boolean = webView != null

    companion object {
        @JvmStatic
        fun newInstance(url: String?, args: Bundle?): TTLiveBrowserFragment {
            val fragment = TTLiveBrowserFragment()
            // Copies the given arguments, or starts empty, then puts "url" last, so it replaces
            // any "url" already in them.
            val bundle = Bundle(args ?: Bundle())
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
