/*
 * Builds the browser component once for each instance and has it fill the four lateinit services
 * during init. Each BrowserService call then either makes a builder, fragment or web view, or
 * delegates to those services. The nested Component object routes every inject request to
 * whichever instance getInstance returns, so objects that pages create share that instance's
 * component.
 */
package com.bytedance.android.live.browser

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.android.brick.browser.BrowserComponent
import com.bytedance.android.brick.browser.BrowserComponentImpl
import com.bytedance.android.live.browser.di.BrowserLifecycleModule
import com.bytedance.android.live.browser.di.BrowserModule
import com.bytedance.android.live.browser.di.KitModule
import com.bytedance.android.live.browser.jsbridge.newmethods.OpenLynxMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.UploadPhotoMethod
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget
import com.bytedance.android.live.lynx.di.LynxBrowserModule
import com.bytedance.android.live.lynx.init.LynxEnvInitializer
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.browser.jsbridge.newmethods.NotificationMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.StateQueryMethod
import com.bytedance.android.live.browser.jsbridge.state.BaseStateMethod
import com.bytedance.android.live.browser.jsbridge.state.PageStateObserver
import com.bytedance.android.live.browser.webview.BrowserBuilder
import com.bytedance.android.live.browser.webview.BrowserWebView
import com.bytedance.android.live.browser.webview.LiveBrowserBuilder
import com.bytedance.android.live.browser.webview.WebViewHolder
import com.bytedance.android.live.browser.webview.fragment.TTLiveBrowserFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilder
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction
import org.json.JSONObject

/**
 * The live SDK's [BrowserService] (registered by LiveService$$livehybridimpl): web dialogs built by
 * [WebDialogFragmentBuilderImpl], Lynx dialogs shown as their fallback web page (no Lynx engine runs
 * here), full-screen pages opened by the host's browser, web views with a JS bridge, and events sent
 * to every open page through the one [JsBridgeService].
 */
class BrowserServiceImpl : BrowserService {

    /**
     * Set only through the setters below; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefetchProcessor: PrefetchProcessor
        private set

    lateinit var jsBridgeService: JsBridgeService
        private set

    lateinit var h5Service: H5Service
        private set

    lateinit var lynxService: BrowserService2
        private set

    /** The browser's Dagger component; it fills this service and every object the pages make. */
    val browserComponent: BrowserComponent = BrowserComponentImpl.Builder.builder().also {
        it.networkModule = BrowserModule()
        // This instance is handed over before init runs, so any lateinit field read during build()
        // would still be unset.
        it.lifecycleModule = BrowserLifecycleModule(this)
        it.kitModule = KitModule()
        it.lynxModule = LynxBrowserModule()
    }.build()

    init {
        // Kotlin runs initializers and init blocks in declaration order, so this must stay below
        // browserComponent or it would see null.
        browserComponent.injectBrowserService(this)
    }

    fun setPrefetchProcessor(prefetchProcessor: PrefetchProcessor) {
        this.prefetchProcessor = prefetchProcessor
    }

    fun setJsBridgeService(jsBridgeService: JsBridgeService) {
        this.jsBridgeService = jsBridgeService
    }

    fun setH5Service(h5Service: H5Service) {
        this.h5Service = h5Service
    }

    fun setLynxService(lynxService: BrowserService2) {
        this.lynxService = lynxService
    }

    /**
     * Each call yields a new builder; nothing is cached.
     */
    override fun buildWebDialog(url: String): WebDialogFragmentBuilder = WebDialogFragmentBuilderImpl(url)

    override fun buildLynxDialog(url: String, fallbackUrl: String?, extras: Bundle?): WebDialogFragmentBuilder {
        // Each bundle key becomes a JSON key holding JSONObject.wrap of its value, so an Int 3
        // under "rid" gives {"rid":3}. A value wrap can't convert becomes null, and put then
        // leaves that key absent. A null bundle leaves extraData null.
        val extraData = extras?.let { bundle ->
            JSONObject().also { json -> bundle.keySet().forEach { json.put(it, JSONObject.wrap(bundle.get(it))) } }
        }
        return WebDialogFragmentBuilderImpl(url, fallbackUrl, extraData)
            .setHybridType(WebDialogFragmentBuilderImpl.HybridType.LYNX)
    }

    override fun buildFullScreenWebPage(context: Context, url: String): BrowserBuilder = LiveBrowserBuilder(context, url)

    override fun createWebViewRecord(activity: Activity, listener: BrowserService.PageFinishedListener?): WebViewHolder =
        BrowserWebView(activity, jsBridgeService).also {
            browserComponent.getWebInjector().injectWebView(it)
            it.pageFinishedListener = listener
        }

    override fun createBrowserFragment(args: Bundle?): BrowserService.BrowserFragment {
        val fragment = TTLiveBrowserFragment()
        fragment.arguments = args
        browserComponent.getWebInjector().injectTTLiveBrowser(fragment)
        // The fragment is made and injected once, and the returned lambda hands back that same
        // fragment on every getFragment call.
        return BrowserService.BrowserFragment { fragment }
    }

    override fun sendEventToAllJsBridges(name: String, data: JSONObject?) {
        // data may be null and is passed on unchanged.
        jsBridgeService.sendEventToAll(name, data)
    }

    override fun tryInitEnvIfNeeded(context: Context?) {
        // the host's Lynx engine is set up once, by a host that registered its actions
        if (context != null && ServiceManager.getService(IHostAction::class.java) != null) {
            // A null context or a missing IHostAction skips initialization; a later call checks
            // again.
            LynxEnvInitializer.initialize(context)
        }
    }

    override fun initPrefetch() {
        // Throws if no prefetch processor has been set.
        prefetchProcessor.prepare()
    }

    /**
     * All six accessors return the same singleton object, whatever instance they are called on.
     */
    fun webViewComponent(): Component = Component

    fun component(): Component = Component

    fun getJsEventComponent(): Component = Component

    fun getComponent(): Component = Component

    fun widgetComponent(): Component = Component

    fun getJsMethodComponent(): Component = Component

    /** Hands each object that asks for its members when it is made to the browser component's injector. */
    object Component {
        /**
         * A getter, not a stored value: each inject reads getInstance() afresh, so once a service
         * is registered the injections switch to its component.
         */
        private val component: BrowserComponent
            get() = getInstance().browserComponent

        fun inject(builder: WebDialogFragmentBuilderImpl) {
            component.injectWebFragment(builder)
        }

        fun inject(builder: LiveBrowserBuilder) {
            component.getWebInjector().injectWebBuilder(builder)
        }

        @Suppress("UNCHECKED_CAST")
        fun inject(state: BaseStateMethod<*>) {
            component.getJsBridgeInjector().injectStateMember(state as BaseStateMethod<Any>)
        }

        fun inject(method: StateQueryMethod) {
            component.getJsBridgeInjector().injectStateQuery(method)
        }

        fun inject(method: NotificationMethod) {
            component.getJsBridgeInjector().injectNotification(method)
        }

        fun inject(method: OpenLynxMethod) {
            component.getJsBridgeInjector().injectOpenLynx(method)
        }

        fun inject(observer: PageStateObserver) {
            component.getJsBridgeInjector().injectPageState(observer)
        }

        fun inject(widget: BridgeSupportWidget) {
            component.getJsBridgeInjector().injectBridgeSupport(widget)
        }

        fun inject(fragment: HybridDebugFragment) {
            component.injectHybridDebugFragment(fragment)
        }

        fun inject(method: UploadPhotoMethod) {
            // Stores the component on the method rather than injecting members through it.
            method.component = component
        }
    }

    companion object {
        @Volatile
        private var fallback: BrowserServiceImpl? = null

        /** The registered service, or one of its own while none is registered. */
        @JvmStatic
        fun getInstance(): BrowserServiceImpl {
            (ServiceManager.getService(BrowserService::class.java) as? BrowserServiceImpl)?.let { return it }
            // Double-checked locking: the @Volatile field and the second null check inside
            // synchronized make concurrent callers share one fallback. A registered BrowserService
            // that is not a BrowserServiceImpl is passed over in favour of the fallback.
            return fallback ?: synchronized(this) { fallback ?: BrowserServiceImpl().also { fallback = it } }
        }

        /**
         * The same object the instance accessors return.
         */
        fun getComponent(): Component = Component

        @JvmStatic
        fun getLiveComponent(): Component = Component

        @JvmStatic
        fun instance(): BrowserServiceImpl = getInstance()

    }
}
