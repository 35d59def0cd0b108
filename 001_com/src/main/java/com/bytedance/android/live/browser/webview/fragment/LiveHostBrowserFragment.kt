/*
 * Hosts a WebView created by the host app inside a rounded frame, with a back button, an optional
 * share button and an optional pull-down indicator. onViewCreated runs three steps in order: it
 * reads the argument flags, builds the title bar and attaches the holder's container, then loads
 * the URL with any extra query parameter. The WebViewClient built in setProgressListener reports
 * page progress and, on each finish, refreshes the back button and reads the page title,
 * description and first link for sharing. Scroll and touch listeners keep atTop and isTouching
 * current, and canScrollBack reads both. Most methods first call PatchProxy.proxy and, when
 * isSupported is true, return its result instead of running their own body.
 */
package com.bytedance.android.live.browser.webview.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.depend.defaults.EntrySource
import com.bytedance.android.livehostapi.business.depend.defaults.NoOpListener
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.b.HostScrollListener
import com.bytedance.android.livehostapi.foundation.b.HostWebViewClient
import com.bytedance.android.livehostapi.foundation.b.HostWebViewHolder
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.roundcorner.LiveRoundedFrameLayout
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

/**
 * Hybrid fragment that shows the host app's WebView inside a rounded container.
 */
class LiveHostBrowserFragment : AbsHybridFragment(), AbsHybridFragment.ScrollListener {
    /**
     * Passes the scroll state straight to the rounded container's setRadius and does nothing
     * before initRoundedLayout has found the container.
     */
    override fun onScrollStateChanged(scrollState: Int) {
        if (PatchProxy.proxy(arrayOf(scrollState), this, changeQuickRedirect, false, 6380).isSupported) {
            return
        }
        roundedLayout?.setRadius(scrollState)
    }

    /**
     * Forwards all four values unchanged to the rounded container's setCornerRadii; does nothing
     * while roundedLayout is still null.
     */
    override fun onScrollChanged(radius: Int, precentage: Int, alpha: Int, color: Int) {
        if (PatchProxy.proxy(arrayOf(radius, precentage, alpha, color), this, changeQuickRedirect, false, 6376).isSupported) {
            return
        }
        roundedLayout?.setCornerRadii(radius, precentage, alpha, color)
    }

    /**
     * Created in initRoundedLayout through the IHostApp service; every call made on it before then
     * is skipped by the safe calls.
     */
    private var hostWebViewHolder: HostWebViewHolder? = null
    // The holder's WebView; null until the holder has been created
    val webView: WebView?
        get() = hostWebViewHolder?.getWebView()
    private var rootView: View? = null
    private var roundedLayout: LiveRoundedFrameLayout? = null
    private var shareButton: View? = null
    private var backButton: View? = null
    private var titleDivider: View? = null
    private var titleBar: View? = null
    private var webViewClient: HostWebViewClient? = null
    /**
     * Taken from arguments; only "dark" selects the warm title bar background, any other value
     * including the empty default selects white.
     */
    private var pullDownIndicatorColor: String? = null
    /**
     * The defaults here hold when the fragment has no arguments bundle, so the indicator stays
     * hidden and sharing stays off.
     */
    private var pullDownIndicatorNotShow = true
    private var pullDownClose = false
    private var hideSystemVideoPoster = false
    private var enableShare = false
    var hybridListener: PageStateListener? = null
    var currentUrl: String? = null
    var pageTitle: String? = null
    var pageDescription: String? = null
    var pageIconUrl: String? = null
    /**
     * Written by WebScrollListener and TouchListener and read together by canScrollBack.
     */
    var atTop = true
    var isTouching = false
    private var cache: HashMap<Any, Any>? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Empties the map in place when it exists; a null cache is left as null.
     */
    fun clearCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6367).isSupported) {
            return
        }
        val map = cache
        if (map != null) {
            map.clear()
        }
    }

    /**
     * evaluateJavascript returns results as JSON text, so a string value arrives wrapped in
     * quotes; removing every double quote turns "Hello" with quotes into Hello, and also removes
     * quotes inside the text.
     */
    fun stripQuotes(value: String?): String? {
        val patch = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 6366)
        if (patch.isSupported) {
            return patch.result as String?
        }
        if (value != null) {
            return value.replace("\"", "")
        }
        return null
    }

    /**
     * Shows the back button only when showBack is set, the content view is a WebView, and that
     * WebView has history to go back to (0 is VISIBLE, 8 is GONE); in every other case the button
     * is hidden.
     */
    fun updateBackButtonVisibility() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6383).isSupported) {
            return
        }
        if (showBack && contentView is WebView) {
            val button = backButton
            val webView = contentView as WebView
            val visibility = if (webView.canGoBack()) 0 else 8
            UIUtils.setViewVisibility(button, visibility)
        } else {
            UIUtils.setViewVisibility(backButton, View.GONE)
        }
    }

    /**
     * Only stores the new client; it reaches the WebView in initRoundedLayout, so the listener has
     * an effect only if it is set before onViewCreated runs.
     */
    override fun setProgressListener(progressListener: ProgressListener?) {
        if (PatchProxy.proxy(arrayOf(progressListener), this, changeQuickRedirect, false, 6374).isSupported) {
            return
        }
        webViewClient = object : HostWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 6363).isSupported) {
                    return
                }
                // After each finished load, the back button is updated to match the new history
                // and the share metadata is read again.
                progressListener?.onPageFinished()
                updateBackButtonVisibility()
                refreshPageMeta()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (PatchProxy.proxy(arrayOf(view, url, favicon), this, changeQuickRedirect, false, 6362).isSupported) {
                    return
                }
                // A new load resets progress to 0 and records the URL that showShareDialog later
                // shares.
                progressListener?.onProgressChanged(0)
                currentUrl = url
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (PatchProxy.proxy(arrayOf(view, errorCode, description, failingUrl), this, changeQuickRedirect, false, 6364).isSupported) {
                    return
                }
                // Only the error event is forwarded; the error code, description and failing URL
                // are not passed on.
                progressListener?.onPageError()
            }
        }
    }

    // Reads the page meta on the main thread, posting to the WebView when called from elsewhere
    fun refreshPageMeta() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6369).isSupported) {
            return
        }
        // On the main thread the metadata is read at once; from any other thread it is posted to
        // the WebView, and if no WebView exists yet the request is dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fetchPageMeta()
            return
        }
        if (webView != null) {
            webView?.post(TitleRefreshTask(this))
        }
    }

     /**
      * Holds the fragment so that a posted request can call fetchPageMeta once it runs on the
      * WebView's thread.
      */
     private class TitleRefreshTask(private val fragment: LiveHostBrowserFragment) : Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
         override fun run() {
             if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6361).isSupported) {
                return
            }
            fragment.fetchPageMeta()
        }
    }

     /**
      * Runs only when sharing is enabled and on API 19 or higher, where evaluateJavascript exists;
      * otherwise the title, description and icon fields stay as they were.
      */
     fun fetchPageMeta() {
         if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6379).isSupported) {
            return
        }
        if (enableShare) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The three scripts run one after another and each callback sets its own field, so
                // a share made before the callbacks return uses the earlier values.
                webView?.evaluateJavascript("document.title", object : ValueCallback<String?> {
                    override fun onReceiveValue(result: String?) {
                         if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 6358).isSupported) {
                            return
                        }
                        pageTitle = stripQuotes(result)
                    }
                })
                // Reads the content of the first element named description and stores it as the
                // share description.
                webView?.evaluateJavascript("document.getElementsByName('description')[0].content", object : ValueCallback<String?> {
                    override fun onReceiveValue(result: String?) {
                         if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 6359).isSupported) {
                            return
                        }
                        pageDescription = stripQuotes(result)
                    }
                })
                // Reads the href of the first link element on the page and stores it in
                // pageIconUrl.
                webView?.evaluateJavascript("document.getElementsByTagName('link')[0].href", object : ValueCallback<String?> {
                    override fun onReceiveValue(result: String?) {
                         if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 6360).isSupported) {
                            return
                        }
                        pageIconUrl = stripQuotes(result)
                    }
                })
            }
        }
    }

    override fun setPageStateListener(listener: PageStateListener?) {
        hybridListener = listener
    }

    /**
     * Returns the holder's WebView, or null before initRoundedLayout has created the holder;
     * updateBackButtonVisibility depends on this being a WebView.
     */
    override fun getContentView(): View? {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6372)
        if (patch.isSupported) {
            return patch.result as View?
        }
        return hostWebViewHolder?.getWebView()
    }

    /**
     * Readiness simply mirrors the showBack flag.
     */
    override fun isReady(): Boolean {
        return showBack
    }

    /**
     * Returns true only while a finger is down and the page is scrolled away from the top, for
     * example touching at scrollY 120; at scrollY 0 or with no touch it returns false.
     */
    override fun canScrollBack(): Boolean {
        if (this.isTouching && !this.atTop) {
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patch = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 6373)
        if (patch.isSupported) {
            return patch.result as View?
        }
        // The root view is kept so the later init steps can find the buttons, title bar and
        // rounded container in it.
        rootView = inflater.inflate(R.layout.fragment_live_host_browser, container, false)
        return rootView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6384).isSupported) {
            return
        }
        super.onDestroyView()
        // Empties the cache after the base class has torn down its view.
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 6371).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The order matters: flags must be read before initProgress uses enableShare and the
        // pull-down flags, and the holder must exist before initWebViewContent loads the URL.
        parseArguments()
        initProgress()
        initWebViewContent()
    }

    private fun parseArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6382).isSupported) {
            return
        }
        // When arguments are missing, every flag keeps its field default.
        val arguments = arguments
        if (arguments != null) {
            pullDownIndicatorColor = arguments.getString("pull_down_indicator_color","")
            pullDownIndicatorNotShow = arguments.getBoolean("pull_down_indicator_not_show", true)
            pullDownClose = arguments.getBoolean("pull_down_close", false)
            hideSystemVideoPoster = arguments.getBoolean("hide_system_video_poster", false)
            enableShare = arguments.getBoolean("enable_share", false)
        }
    }

    private fun initProgress() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6370).isSupported) {
            return
        }
        // The back button starts hidden; updateBackButtonVisibility shows it once a finished page
        // has history.
        backButton = rootView?.findViewById(R.id.back_button)
        UIUtils.setViewVisibility(backButton, View.GONE)
        backButton?.setOnClickListener(BackClickListener(this))
        shareButton = rootView?.findViewById(R.id.share_button)
        // The share button is shown only when enable_share was true in the arguments.
        var visibility = View.GONE
        if (enableShare) {
            visibility = View.VISIBLE
        }
        UIUtils.setViewVisibility(shareButton, visibility)
        shareButton?.setOnClickListener(ShareClickListener(this))
        initPullDownIndicator()
        initRoundedLayout()
    }

    private fun initPullDownIndicator() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6368).isSupported) {
            return
        }
        titleBar = rootView?.findViewById(R.id.title_bar)
        titleDivider = rootView?.findViewById(R.id.title_divider)
        // Hidden unless requested, and always in landscape (orientation 2)
        if (pullDownIndicatorNotShow || !pullDownClose || ResUtil.getResources() == null || ResUtil.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleDivider?.setVisibility(View.GONE)
        } else {
            titleDivider?.setVisibility(View.VISIBLE)
            if ("white" == pullDownIndicatorColor) {
                titleBar?.setBackgroundResource(R.drawable.bg_browser_dialog_main_white)
            } else if ("dark" == pullDownIndicatorColor) {
                titleBar?.setBackgroundResource(R.drawable.bg_browser_dialog_main_warm)
            } else {
                titleBar?.setBackgroundResource(R.drawable.bg_browser_dialog_main_white)
            }
        }
    }

    private fun initRoundedLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6381).isSupported) {
            return
        }
        // Finds the rounded container, asks the host service for a new WebView holder and adds its
        // container to fill the frame (-1 is MATCH_PARENT in both directions).
        roundedLayout = rootView?.findViewById(R.id.rounded_container) as LiveRoundedFrameLayout?
        hostWebViewHolder = ServiceManager.getService(IHostApp::class.java).createHostWebViewHolder(activity)
        val containerView = hostWebViewHolder?.getContainerView()
        if (containerView != null) {
            roundedLayout?.addView(containerView, FrameLayout.LayoutParams(-1, -1))
        }
        // Gives the holder the fragment arguments, or an empty Bundle when there are none, so it
        // never receives null.
        hostWebViewHolder?.loadArguments(arguments ?: Bundle())
        // Attaches the client built in setProgressListener; if that method has not been called
        // yet, null is passed here.
        hostWebViewHolder?.setWebViewClient(webViewClient)
        hostWebViewHolder?.setScrollListener(WebScrollListener(this))
        hostWebViewHolder?.setOnTouchListener(TouchListener(this))
    }

    private fun initWebViewContent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6365).isSupported) {
            return
        }
        // With an empty URL nothing is loaded and the background color is left unset.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uriBuilder = Uri.parse(url).buildUpon()
        // Adds hide_system_video_poster=true to the query, so a URL with query a=1 becomes one
        // ending in a=1&hide_system_video_poster=true.
        if (hideSystemVideoPoster) {
            uriBuilder.appendQueryParameter("hide_system_video_poster", "true")
        }
        val uri = uriBuilder.build().toString()
        hostWebViewHolder?.loadUrl(uri)
        hostWebViewHolder?.getWebView()?.setBackgroundColor(webViewBackgroundColor)
    }

    /**
     * Steps the fragment's WebView back one history entry; does nothing if the WebView is null.
     */
    private class BackClickListener(private val fragment: LiveHostBrowserFragment) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 6355).isSupported) {
                return
            }
            fragment.webView?.goBack()
        }
    }

    /**
     * Opens the share dialog for the page that is currently loaded.
     */
    private class ShareClickListener(private val fragment: LiveHostBrowserFragment) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
             if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 6356).isSupported) {
                return
            }
            fragment.showShareDialog()
        }
    }

    private fun showShareDialog() {
         if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6375).isSupported) {
            return
        }
        // Sharing is skipped until onPageStarted has recorded a URL.
        if (TextUtils.isEmpty(currentUrl)) {
            return
        }
        // Missing metadata is sent as empty strings, and pageIconUrl is passed as the subtitle.
        val shareMeta = RoomPayload.fromSource(EntrySource.H5)
            .setShareUrl(appendMobilePlatform(currentUrl))
            .setDescription(pageDescription ?: "")
            .setSubtitle(pageIconUrl ?: "")
            .setTitle(pageTitle ?: "").build()
        // The share result is ignored because a no-op listener is passed.
        ServiceManager.getService(RoomService::class.java).share().share(activity, shareMeta, NoOpListener())
    }

    /**
     * Adds the platform marker to the shared URL, so a URL with query x=1 becomes one ending in
     * x=1&__live_platform__=webcast; null or empty input is returned unchanged.
     */
    private fun appendMobilePlatform(shareUrl: String?): String? {
         val patch = PatchProxy.proxy(arrayOf(shareUrl), this, changeQuickRedirect, false, 6377)
         if (patch.isSupported) {
            return patch.result as String?
         }
        if (TextUtils.isEmpty(shareUrl)) {
            return shareUrl
        }
        val buildUpon = Uri.parse(shareUrl).buildUpon()
        buildUpon.appendQueryParameter("__live_platform__", "webcast")
        return buildUpon.build().toString()
    }

    /**
     * Treats the page as at the top whenever its vertical scroll is zero or less.
     */
    private class WebScrollListener(private val fragment: LiveHostBrowserFragment) : HostScrollListener {

        override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            fragment.atTop = scrollY <= 0
        }
    }

    /**
     * Tracks whether a finger is on the WebView so canScrollBack can tell a drag from an idle
     * page.
     */
    private class TouchListener(private val fragment: LiveHostBrowserFragment) : View.OnTouchListener {
        private var lastTouchY: Float = 0.toFloat()

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val patch = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 6357)
            if (patch.isSupported) {
                return (patch.result as Boolean)
            }
            // A null event is ignored and not consumed.
            if (event == null) {
                return false
            }
            val rawY = event.rawY
            // DOWN marks touching; UP and CANCEL clear it, so a touch cut off by a parent still
            // resets the flag, while MOVE leaves it unchanged.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = rawY
                    fragment.isTouching = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    fragment.isTouching = false
                }
            }

            // Always returns false, so the WebView still receives every touch event and scrolls
            // normally.
            return false
        }
    }
}
