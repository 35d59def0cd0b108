package com.bytedance.android.live.browser

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.android.live.browser.jsbridge.JsBridgeManager
import com.bytedance.android.livesdk.jsbridge.LiveJsBridgeMethods
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.browser.jsbridge.newmethods.NotificationMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.StateQueryMethod
import com.bytedance.android.live.browser.jsbridge.prefetch.PrefetchHandler
import com.bytedance.android.live.browser.jsbridge.state.BaseStateMethod
import com.bytedance.android.live.browser.jsbridge.state.PageStateObserver
import com.bytedance.android.live.browser.jsbridge.state.StateObservingService
import com.bytedance.android.live.browser.webview.BrowserBuilder
import com.bytedance.android.live.browser.webview.BrowserWebView
import com.bytedance.android.live.browser.webview.LiveBrowserBuilder
import com.bytedance.android.live.browser.webview.WebViewHolder
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.live.browser.webview.fragment.TTLiveBrowserFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilder
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.GsonProvider
import com.google.gson.Gson
import org.json.JSONObject
import javax.inject.Provider

/**
 * The live SDK's [BrowserService] (registered by LiveService$$livehybridimpl): web dialogs built by
 * [WebDialogFragmentBuilderImpl], Lynx dialogs shown as their fallback web page (no Lynx engine runs
 * here), full-screen pages opened by the host's browser, web views with a JS bridge, and events sent
 * to every open page through the one [JsBridgeService].
 */
class BrowserServiceImpl : BrowserService {

    lateinit var prefetchProcessor: PrefetchProcessor
        private set

    lateinit var jsBridgeService: JsBridgeService
        private set

    init {
        setPrefetchProcessor(PrefetchHandler())
        // the live SDK's own bridge methods are on every page
        setJsBridgeService(JsBridgeManager().also { it.registerProvider(LiveJsBridgeMethods) })
    }

    fun setPrefetchProcessor(prefetchProcessor: PrefetchProcessor) {
        this.prefetchProcessor = prefetchProcessor
    }

    fun setJsBridgeService(jsBridgeService: JsBridgeService) {
        this.jsBridgeService = jsBridgeService
    }

    override fun buildWebDialog(url: String): WebDialogFragmentBuilder = WebDialogFragmentBuilderImpl(url)

    override fun buildLynxDialog(url: String, fallbackUrl: String?, extras: Bundle?): WebDialogFragmentBuilder {
        val extraData = extras?.let { bundle ->
            JSONObject().also { json -> bundle.keySet().forEach { json.put(it, JSONObject.wrap(bundle.get(it))) } }
        }
        return WebDialogFragmentBuilderImpl(url, fallbackUrl, extraData)
            .setHybridType(WebDialogFragmentBuilderImpl.HybridType.LYNX)
    }

    override fun buildFullScreenWebPage(context: Context, url: String): BrowserBuilder = LiveBrowserBuilder(context, url)

    override fun createWebViewRecord(activity: Activity, listener: BrowserService.PageFinishedListener?): WebViewHolder =
        BrowserWebView(activity, jsBridgeService).also { it.pageFinishedListener = listener }

    override fun createBrowserFragment(args: Bundle?): BrowserService.BrowserFragment {
        val fragment = TTLiveBrowserFragment()
        fragment.arguments = args
        fragment.mBridgeService = jsBridgeService
        return BrowserService.BrowserFragment { fragment }
    }

    override fun sendEventToAllJsBridges(name: String, data: JSONObject?) {
        jsBridgeService.sendEventToAll(name, data)
    }

    override fun tryInitEnvIfNeeded(context: Context?) {
    }

    override fun initPrefetch() {
        prefetchProcessor.prepare()
    }

    fun webViewComponent(): Component = Component

    fun component(): Component = Component

    fun getJsEventComponent(): Component = Component

    fun getComponent(): Component = Component

    /** Hands the browser's objects to the classes that ask for them when they are made. */
    object Component {
        fun inject(builder: WebDialogFragmentBuilderImpl) {
            builder.dialogProvider = Provider<BaseWebDialogFragment> {
                WebDialogFragment().also { it.mJsBridgeService = getInstance().jsBridgeService }
            }
        }

        fun inject(builder: LiveBrowserBuilder) {
            builder.prefetchProcessor = getInstance().prefetchProcessor
        }

        /** The pages' states (network, settings, user, room...), one registry for all pages. */
        val stateObservingService: StateObservingService by lazy { StateObservingService() }

        private val gson: Gson by lazy { GsonProvider.getGson() }

        fun inject(state: BaseStateMethod<*>) {
            state.gson = gson
        }

        fun inject(method: StateQueryMethod) {
            method.gson = gson
            method.stateObservingService = stateObservingService
        }

        fun inject(method: NotificationMethod) {
            method.eventSender = getInstance().jsBridgeService
        }

        internal fun inject(observer: PageStateObserver) {
            observer.stateObservingService = stateObservingService
        }
    }

    companion object {
        @Volatile
        private var fallback: BrowserServiceImpl? = null

        /** The registered service, or one of its own while none is registered. */
        @JvmStatic
        fun getInstance(): BrowserServiceImpl {
            (ServiceManager.getService(BrowserService::class.java) as? BrowserServiceImpl)?.let { return it }
            return fallback ?: synchronized(this) { fallback ?: BrowserServiceImpl().also { fallback = it } }
        }

        fun getComponent(): Component = Component

        @JvmStatic
        fun instance(): BrowserServiceImpl = getInstance()

    }
}
