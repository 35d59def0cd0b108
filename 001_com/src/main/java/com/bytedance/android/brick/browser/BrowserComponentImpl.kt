/*
 * Implements BrowserComponent: the Builder carries four nullable modules, and construction runs
 * initialize once. initialize turns the modules into factories and wraps most of them in
 * DoubleCheck, so each get() on one component hands out a single shared instance. The inject
 * methods and the three inner injector classes read those providers and write the results into
 * fields of the object passed in. Factory creation and many field writes are first offered to
 * PatchProxy, and a step is skipped when the proxy reports it as supported. A provider that
 * another factory takes as an argument must be assigned before that factory is built.
 */
package com.bytedance.android.brick.browser

import com.bytedance.android.live.browser.BrowserService2
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.BrowserService_MembersInjector
import com.bytedance.android.live.browser.H5Service
import com.bytedance.android.live.browser.HybridDebugFragment
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.di.BrowserLifecycleModule
import com.bytedance.android.live.browser.di.BrowserModule
import com.bytedance.android.live.browser.di.IJsBridgeInjector
import com.bytedance.android.live.browser.di.IWebInjector
import com.bytedance.android.live.browser.di.InternalsBrowserModule_BridgeConfigFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_BrowserServiceFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_GsonFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_H5ServiceFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_JsBridgeFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_JsBridgeServiceFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_JsStateFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_NewMethodProviderOneFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_NewMethodProviderTwoFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_PrefetchProcessorFactory
import com.bytedance.android.live.browser.di.InternalsBrowserModule_WebDataHolderFactory
import com.bytedance.android.live.browser.di.KitModule
import com.bytedance.android.live.browser.jsbridge.JsBridgeManager
import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.JsStateBridge_MembersInjector
import com.bytedance.android.live.browser.jsbridge.NewMethodProvider
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.browser.jsbridge.newmethods.BridgeServiceMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.NotificationMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.OpenLynxMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.OpenLynxMethod_MembersInjector
import com.bytedance.android.live.browser.jsbridge.newmethods.StateQueryMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebContainerMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebDialogMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebPageMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebServiceMethod
import com.bytedance.android.live.browser.jsbridge.prefetch.PrefetchHandler
import com.bytedance.android.live.browser.jsbridge.state.StateObservingService as JsState
import com.bytedance.android.live.browser.jsbridge.state.PageStateObserver
import com.bytedance.android.live.browser.jsbridge.state.BaseStateMethod
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget_MembersInjector
import com.bytedance.android.live.browser.webview.BrowserWebView
import com.bytedance.android.live.browser.webview.WebBridgeHost
import com.bytedance.android.live.browser.webview.LiveBrowserBuilder as WebBuilder
import com.bytedance.android.live.browser.webview.WebBuilder_MembersInjector
import com.bytedance.android.live.browser.webview.WebView_MembersInjector
import com.bytedance.android.live.browser.webview.fragment.FullWebDialogFragment
import com.bytedance.android.live.browser.webview.fragment.TTLiveBrowserFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl_MembersInjector
import com.bytedance.android.live.lynx.components.LiveLynxFragment
import com.bytedance.android.live.lynx.components.LiveLynxFragment_MembersInjector
import com.bytedance.android.live.lynx.components.LynxBridgeComponent
import com.bytedance.android.live.lynx.components.LynxBridgeComponent_MembersInjector
import com.bytedance.android.live.lynx.config.LynxConfig
import com.bytedance.android.live.lynx.config.LynxConfig_MembersInjector
import com.bytedance.android.live.lynx.di.ILynxInjector
import com.bytedance.android.live.lynx.di.LynxBrowserModule as LynxModule
import com.bytedance.android.live.lynx.di.LynxBrowserFactory as lynxLifecycleModule_LynxServiceFactory
import com.google.gson.Gson
import com.meituan.robust.PatchProxy

import dagger.internal.DoubleCheck
import dagger.internal.SetBuilder

import java.util.Collections
import java.util.HashSet

import javax.inject.Provider

class BrowserComponentImpl private constructor(builder: Builder) : BrowserComponent {
    /**
     * Holds the Builder's network module, which is null if none was set.
     * LynxInjector.injectLynxConfig reads it on every call to derive a bridge config, so it is a
     * plain field rather than a provider.
     */
    @JvmField
    var browserConfig: BrowserModule? = null

    /**
     * Memoized in initialize. The same PrefetchProcessor goes to BrowserServiceImpl, the web
     * builder, TTLiveBrowserFragment and LiveLynxFragment.
     */
    lateinit var prefetchProcessorProvider: Provider<PrefetchProcessor>

    /**
     * The JsBridgeManager provider. JsStateBridge and BridgeSupportWidget read it, and it is also
     * an argument of the JsBridgeService factory, so it must be assigned before that factory is
     * built.
     */
    lateinit var jsBridgeProvider: Provider<JsBridgeManager>

    /**
     * The JsBridgeService provider, the most widely read one here: the browser service, web
     * dialogs, the web view, the bridge host, the bridge methods and Lynx bridge components all
     * receive its instance.
     */
    lateinit var jsBridgeServiceProvider: Provider<JsBridgeService>

    /**
     * Also an argument of the H5Service factory, so initialize assigns it before
     * h5ServiceProvider. Dialogs, the web view and the four web methods read it too.
     */
    lateinit var browserServiceProvider: Provider<BrowserService>

    /**
     * Typed BrowserService2 and built from the Lynx module. It is shared by the browser service,
     * WebDialogFragment, the debug fragment, OpenLynxMethod and LiveLynxFragment.
     */
    lateinit var lynxServiceProvider: Provider<BrowserService2>

    /**
     * Private; only injectBrowserService reads it.
     */
    private lateinit var h5ServiceProvider: Provider<H5Service>

    /**
     * Holds the bare factory, not a DoubleCheck wrapper, and injectWebFragment hands it unchanged
     * to the dialog builder.
     */
    private lateinit var webDataHolderProvider: InternalsBrowserModule_WebDataHolderFactory

    /**
     * Built from the kit module, the only use of that module here.
     */
    lateinit var gsonProvider: Provider<Gson>

    lateinit var jsStateProvider: Provider<JsState>

    /**
     * Two providers of the same type, each from its own factory; injectPrefetchHandler merges
     * their instances into one set.
     */
    lateinit var newMethodProviderOne: Provider<NewMethodProvider>

    lateinit var newMethodProviderTwo: Provider<NewMethodProvider>

    /**
     * Runs during construction, before any inject method can be reached, so every lateinit
     * provider is set by the time build() returns. Reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        initialize(builder)
    }

    // Each factory is created unless a Robust hot patch supplies the result instead.
    private fun initialize(builder: BrowserComponentImpl.Builder) {
        // The argument array repeats the factory constructor's arguments, the receiver is null and
        // the static flag is true, because the step being offered is the factory's creation. When
        // a patch handles it, its result is cast to the factory type and used in place of a new
        // factory.
        val prefetchResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule),
            null,
            InternalsBrowserModule_PrefetchProcessorFactory.changeQuickRedirect,
            true,
            5585
        )
        // DoubleCheck memoizes the factory: the first get() runs it and every later get() returns
        // that same PrefetchProcessor, so one instance is shared per component.
        this.prefetchProcessorProvider = DoubleCheck.provider(
            if (prefetchResult.isSupported) {
                prefetchResult.result as InternalsBrowserModule_PrefetchProcessorFactory
            } else {
                InternalsBrowserModule_PrefetchProcessorFactory(builder.networkModule)
            }
        )
        val jsBridgeResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule),
            null,
            InternalsBrowserModule_JsBridgeFactory.changeQuickRedirect,
            true,
            5560
        )
        this.jsBridgeProvider = DoubleCheck.provider(
            if (jsBridgeResult.isSupported) {
                jsBridgeResult.result as InternalsBrowserModule_JsBridgeFactory
            } else {
                InternalsBrowserModule_JsBridgeFactory(builder.networkModule)
            }
        )
        // jsBridgeProvider appears both in the patch arguments and as a factory argument, which is
        // why it is assigned one step earlier. Moving this block above it would read an
        // uninitialized lateinit.
        val jsBridgeServiceResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule, jsBridgeProvider),
            null,
            InternalsBrowserModule_JsBridgeServiceFactory.changeQuickRedirect,
            true,
            5562
        )
        this.jsBridgeServiceProvider = DoubleCheck.provider(
            if (jsBridgeServiceResult.isSupported) {
                jsBridgeServiceResult.result as InternalsBrowserModule_JsBridgeServiceFactory
            } else {
                InternalsBrowserModule_JsBridgeServiceFactory(
                    builder.networkModule,
                    jsBridgeProvider
                )
            }
        )
        // Built from the lifecycle module rather than the network module; the H5 and
        // web-data-holder factories also use the lifecycle module.
        val browserServiceResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.lifecycleModule),
            null,
            InternalsBrowserModule_BrowserServiceFactory.changeQuickRedirect,
            true,
            5536
        )
        this.browserServiceProvider = DoubleCheck.provider(
            if (browserServiceResult.isSupported) {
                browserServiceResult.result as InternalsBrowserModule_BrowserServiceFactory
            } else {
                InternalsBrowserModule_BrowserServiceFactory(builder.lifecycleModule)
            }
        )
        // Receives the memoized browserServiceProvider assigned just above, so the H5Service
        // factory works with the same BrowserService every consumer gets.
        val h5ServiceResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.lifecycleModule, browserServiceProvider),
            null,
            InternalsBrowserModule_H5ServiceFactory.changeQuickRedirect,
            true,
            5534
        )
        this.h5ServiceProvider = DoubleCheck.provider(
            if (h5ServiceResult.isSupported) {
                h5ServiceResult.result as InternalsBrowserModule_H5ServiceFactory
            } else {
                InternalsBrowserModule_H5ServiceFactory(
                    builder.lifecycleModule, browserServiceProvider
                )
            }
        )
        // The Lynx service factory takes the Lynx module, the only use of that module in this
        // component.
        val lynxServiceResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.lynxModule),
            null,
            lynxLifecycleModule_LynxServiceFactory.changeQuickRedirect,
            true,
            14464
        )
        this.lynxServiceProvider = DoubleCheck.provider(
            if (lynxServiceResult.isSupported) {
                lynxServiceResult.result as lynxLifecycleModule_LynxServiceFactory
            } else {
                lynxLifecycleModule_LynxServiceFactory(builder.lynxModule)
            }
        )
        val webDataHolderResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.lifecycleModule),
            null,
            InternalsBrowserModule_WebDataHolderFactory.changeQuickRedirect,
            true,
            5541
        )
        // The one factory not wrapped in DoubleCheck: the field holds whichever factory the patch
        // or the constructor yields.
        this.webDataHolderProvider = if (webDataHolderResult.isSupported) {
            webDataHolderResult.result as InternalsBrowserModule_WebDataHolderFactory
        } else {
            InternalsBrowserModule_WebDataHolderFactory(builder.lifecycleModule)
        }
        // Copied after the providers are set up; none of them depend on it, and only LynxInjector
        // reads it.
        this.browserConfig = builder.networkModule
        val gsonResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.kitModule),
            null,
            InternalsBrowserModule_GsonFactory.changeQuickRedirect,
            true,
            5547
        )
        // Memoized, so StateQueryMethod, BaseStateMethod and BridgeSupportWidget all receive one
        // shared Gson.
        this.gsonProvider = DoubleCheck.provider(
            if (gsonResult.isSupported) {
                gsonResult.result as InternalsBrowserModule_GsonFactory
            } else {
                InternalsBrowserModule_GsonFactory(builder.kitModule)
            }
        )
        val jsStateResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule),
            null,
            InternalsBrowserModule_JsStateFactory.changeQuickRedirect,
            true,
            5578
        )
        // Memoized, so StateQueryMethod, PageStateObserver and BridgeSupportWidget all see the same state
        // object.
        this.jsStateProvider = DoubleCheck.provider(
            if (jsStateResult.isSupported) {
                jsStateResult.result as InternalsBrowserModule_JsStateFactory
            } else {
                InternalsBrowserModule_JsStateFactory(builder.networkModule)
            }
        )
        // Both NewMethodProvider factories take the network module; neither depends on the other,
        // so their order does not matter.
        val newMethodOneResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule),
            null,
            InternalsBrowserModule_NewMethodProviderOneFactory.changeQuickRedirect,
            true,
            5569
        )
        this.newMethodProviderOne = DoubleCheck.provider(
            if (newMethodOneResult.isSupported) {
                newMethodOneResult.result as InternalsBrowserModule_NewMethodProviderOneFactory
            } else {
                InternalsBrowserModule_NewMethodProviderOneFactory(builder.networkModule)
            }
        )
        val newMethodTwoResult = PatchProxy.proxy(
            arrayOf<Any?>(builder.networkModule),
            null,
            InternalsBrowserModule_NewMethodProviderTwoFactory.changeQuickRedirect,
            true,
            5567
        )
        this.newMethodProviderTwo = DoubleCheck.provider(
            if (newMethodTwoResult.isSupported) {
                newMethodTwoResult.result as InternalsBrowserModule_NewMethodProviderTwoFactory
            } else {
                InternalsBrowserModule_NewMethodProviderTwoFactory(builder.networkModule)
            }
        )
    }

    /**
     * Each call returns a new inner injector. It reads this component's providers, so the objects
     * it hands out are the same instances the other injectors and inject methods use.
     */
    override fun getWebInjector(): IWebInjector {
        return WebInjector()
    }

    /**
     * A new instance per call, sharing the outer providers like getWebInjector.
     */
    override fun getJsBridgeInjector(): IJsBridgeInjector {
        return JsBridgeInjector()
    }

    override fun getLynxInjector(): ILynxInjector {
        return LynxInjector()
    }

    /** A picked or saved file reaches a page as its file url. */
    override fun getPathConverter(): com.bytedance.android.live.browser.BrowserComponent.PathConverter =
        com.bytedance.android.live.browser.BrowserComponent.PathConverter { path -> android.net.Uri.fromFile(java.io.File(path)).toString() }

    /**
     * Each dependency is fetched before its patch check, so the singleton is created even when a
     * patch takes over the setter. The four setters are guarded independently; if a patch handles
     * only setH5Service, the other three setters still run.
     */
    override fun injectBrowserService(service: BrowserServiceImpl) {
        val prefetchProcessor = prefetchProcessorProvider.get()
        if (!PatchProxy.proxy(
                arrayOf<Any?>(service, prefetchProcessor), null,
                BrowserService_MembersInjector.changeQuickRedirect, true, 5456
            ).isSupported
        ) {
            service.setPrefetchProcessor(prefetchProcessor)
        }
        val jsBridgeService = jsBridgeServiceProvider.get()
        if (!PatchProxy.proxy(
                arrayOf<Any?>(service, jsBridgeService), null,
                BrowserService_MembersInjector.changeQuickRedirect, true, 5458
            ).isSupported
        ) {
            service.setJsBridgeService(jsBridgeService)
        }
        val h5Service = h5ServiceProvider.get()
        if (!PatchProxy.proxy(
                arrayOf<Any?>(service, h5Service), null,
                BrowserService_MembersInjector.changeQuickRedirect, true, 5459
            ).isSupported
        ) {
            service.setH5Service(h5Service)
        }
        val lynxService = lynxServiceProvider.get()
        if (!PatchProxy.proxy(
                arrayOf<Any?>(service, lynxService), null,
                BrowserService_MembersInjector.changeQuickRedirect, true, 5460
            ).isSupported
        ) {
            service.setLynxService(lynxService)
        }
    }

    /**
     * Passes the web-data-holder factory object itself, not a value from get(). The outer check
     * covers the static members-injector step and the inner one the builder's own setter, with the
     * builder as receiver. The field is written only when neither check is supported.
     */
    override fun injectWebFragment(builder: WebDialogFragmentBuilderImpl) {
        val dataHolder = this.webDataHolderProvider
        if (!PatchProxy.proxy(
                arrayOf<Any?>(builder, dataHolder), null,
                WebDialogFragmentBuilderImpl_MembersInjector.changeQuickRedirect, true, 6505
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(dataHolder), builder,
                    WebDialogFragmentBuilderImpl.patchRedirect, false, 6501
                ).isSupported
            ) {
                builder.dialogProvider = dataHolder
            }
        }
    }

    /**
     * Assigns directly, with no PatchProxy check.
     */
    override fun injectHybridDebugFragment(fragment: HybridDebugFragment) {
        fragment.lynxService = lynxServiceProvider.get()
    }

    /**
     * Injects web-side classes. It holds no state of its own; every method reads the outer
     * component's providers.
     */
    inner class WebInjector : IWebInjector {
        override fun injectWebBuilder(builder: WebBuilder) {
            val prefetchProcessor = prefetchProcessorProvider.get()
            // Two nested checks guard one write. If the static injector step is patched, the inner
            // check never runs. If only the instance setter is patched, the outer check passes but
            // the write is skipped. The field is set only when both report unsupported.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(builder, prefetchProcessor), null,
                    WebBuilder_MembersInjector.changeQuickRedirect, true, 6200
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(prefetchProcessor), builder,
                        WebBuilder.changeQuickRedirect, false, 6196
                    ).isSupported
                ) {
                    builder.prefetchProcessor = prefetchProcessor
                }
            }
        }

        override fun injectFullWebDialog(dialog: FullWebDialogFragment) {
            dialog.mJsBridgeService = jsBridgeServiceProvider.get()
        }

        /**
         * Three direct writes; each get() returns the component-wide instance, so the dialog
         * shares services with the web view and the bridge methods.
         */
        override fun injectWebDialog(dialog: WebDialogFragment) {
            dialog.mBrowserService = browserServiceProvider.get()
            dialog.mLynxService = lynxServiceProvider.get()
            dialog.mJsBridgeService = jsBridgeServiceProvider.get()
        }

        override fun injectTTLiveBrowser(dialog: TTLiveBrowserFragment) {
            dialog.mProcessor = prefetchProcessorProvider.get()
            dialog.mService = browserServiceProvider.get()
            dialog.mBridgeService = jsBridgeServiceProvider.get()
        }

        /**
         * The two fields are guarded separately: if a patch handles the mBrowserService write, the
         * second block still injects mBridgeService.
         */
        override fun injectWebView(view: BrowserWebView) {
            val browserService = browserServiceProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(view, browserService), null,
                    WebView_MembersInjector.changeQuickRedirect, true, 6289
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(browserService), view,
                        BrowserWebView.changeQuickRedirect, false, 6280
                    ).isSupported
                ) {
                    view.mBrowserService = browserService
                }
            }
            val bridgeService = jsBridgeServiceProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(view, bridgeService), null,
                    WebView_MembersInjector.changeQuickRedirect, true, 6291
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(bridgeService), view,
                        BrowserWebView.changeQuickRedirect, false, 6281
                    ).isSupported
                ) {
                    view.mBridgeService = bridgeService
                }
            }
        }

        /**
         * WebPageMethod and the three web methods below each receive only the shared
         * BrowserService in mService.
         */
        override fun injectWebPageMethod(method: WebPageMethod) {
            method.mService = browserServiceProvider.get()
        }

        override fun injectWebDialogMethod(method: WebDialogMethod) {
            method.mService = browserServiceProvider.get()
        }

        override fun injectWebContainerMethod(method: WebContainerMethod) {
            method.mService = browserServiceProvider.get()
        }

        override fun injectWebServiceMethod(method: WebServiceMethod) {
            method.mService = browserServiceProvider.get()
        }

        override fun injectWebBridgeHost(host: WebBridgeHost) {
            host.mJsBridgeService = jsBridgeServiceProvider.get()
        }
    }

    /**
     * Injects JS bridge methods and widgets; like WebInjector, it keeps no state and reads the
     * outer providers.
     */
    inner class JsBridgeInjector : IJsBridgeInjector {
        override fun injectPrefetchHandler(handler: PrefetchHandler) {
            // The built set holds each distinct provider instance once. If both providers return
            // equal objects, it has one element. Copying it into an ArrayList lets the code index
            // the first element and pick a set type by size.
            val setBuilder = ArrayList(SetBuilder.newSetBuilder<NewMethodProvider>(2)
                .add(newMethodProviderOne.get())
                .add(newMethodProviderTwo.get()).build())
            val size = setBuilder.size
            // The size picks the result. Two distinct providers give size 2 and an unmodifiable
            // HashSet copy. The same object twice gives size 1 and a singleton of element 0. Size
            // 0 gives the shared empty set. Every branch yields an unmodifiable set.
            val methods: Set<NewMethodProvider> = if (size != 0) {
                if (size != 1) {
                    Collections.unmodifiableSet(HashSet(setBuilder))
                } else {
                    Collections.singleton(setBuilder[0])
                }
            } else {
                Collections.emptySet()
            }
            handler.mMethods = methods
        }

        /**
         * Same two-level guard as the web builder: the shared Lynx service reaches
         * method.lynxService only when neither the static step nor the instance setter is patched.
         */
        override fun injectOpenLynx(method: OpenLynxMethod) {
            val lynxService = lynxServiceProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(method, lynxService), null,
                    OpenLynxMethod_MembersInjector.changeQuickRedirect, true, 5974
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(lynxService), method,
                        OpenLynxMethod.patchRedirect, false, 5971
                    ).isSupported
                ) {
                    method.lynxService = lynxService
                }
            }
        }

        override fun injectBridgeServiceMethod(method: BridgeServiceMethod) {
            method.mJsBridgeService = jsBridgeServiceProvider.get()
        }

        override fun injectNotification(method: NotificationMethod) {
            method.eventSender = jsBridgeServiceProvider.get()
        }

        /**
         * Both fields come from memoized providers, so this query reads the same state object that
         * PageStateObserver and BridgeSupportWidget watch.
         */
        override fun injectStateQuery(query: StateQueryMethod) {
            query.gson = gsonProvider.get()
            query.stateObservingService = jsStateProvider.get()
        }

        /**
         * Only gson is set here; state members get no state service from this injector.
         */
        override fun injectStateMember(member: BaseStateMethod<Any>) {
            member.gson = gsonProvider.get()
        }

        override fun injectPageState(state: PageStateObserver) {
            state.stateObservingService = jsStateProvider.get()
        }

        /**
         * mService receives the JsBridgeManager from jsBridgeProvider, not the JsBridgeService.
         */
        override fun injectJsStateBridge(bridge: JsStateBridge) {
            val jsBridge = jsBridgeProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(bridge, jsBridge), null,
                    JsStateBridge_MembersInjector.changeQuickRedirect, true, 5632
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsBridge), bridge,
                        JsStateBridge.changeQuickRedirect, false, 5630
                    ).isSupported
                ) {
                    bridge.mService = jsBridge
                }
            }
        }

        /**
         * Three independently guarded writes, for the bridge manager, the state service and Gson.
         * A patch on one does not stop the others. All three use component-wide instances.
         */
        override fun injectBridgeSupport(widget: BridgeSupportWidget) {
            val jsBridge = jsBridgeProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(widget, jsBridge), null,
                    BridgeSupportWidget_MembersInjector.changeQuickRedirect, true, 6187
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsBridge), widget,
                        BridgeSupportWidget.changeQuickRedirect, false, 6184
                    ).isSupported
                ) {
                    widget.jsBridgeService = jsBridge
                }
            }
            val jsState = jsStateProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(widget, jsState), null,
                    BridgeSupportWidget_MembersInjector.changeQuickRedirect, true, 6186
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(jsState), widget,
                        BridgeSupportWidget.changeQuickRedirect, false, 6182
                    ).isSupported
                ) {
                    widget.stateObservingService = jsState
                }
            }
            val gson = gsonProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(widget, gson), null,
                    BridgeSupportWidget_MembersInjector.changeQuickRedirect, true, 6185
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(gson), widget,
                        BridgeSupportWidget.changeQuickRedirect, false, 6181
                    ).isSupported
                ) {
                    widget.gson = gson
                }
            }
        }
    }

    /**
     * Injects Lynx-side classes from the same shared providers.
     */
    inner class LynxInjector : ILynxInjector {
        override fun injectLynxConfig(config: LynxConfig) {
            // Derived on each call from browserConfig rather than taken from a memoized provider.
            // browserConfig is passed as is, even when the Builder left the network module null.
            val bridgeConfig = InternalsBrowserModule_BridgeConfigFactory.provideBridgeConfig(browserConfig)
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(config, bridgeConfig), null,
                    LynxConfig_MembersInjector.changeQuickRedirect, true, 14459
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(bridgeConfig), config,
                        LynxConfig.changeQuickRedirect, false, 14457
                    ).isSupported
                ) {
                    config.mConfig = bridgeConfig
                }
            }
        }

        /**
         * The Lynx service write is guarded, but the prefetch processor is assigned
         * unconditionally afterwards, so a patch on the service setter never blocks it.
         */
        override fun injectLiveLynxFragment(fragment: LiveLynxFragment) {
            val lynxService = lynxServiceProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(fragment, lynxService), null,
                    LiveLynxFragment_MembersInjector.changeQuickRedirect, true, 14451
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(lynxService), fragment,
                        LiveLynxFragment.changeQuickRedirect, false, 14438
                    ).isSupported
                ) {
                    fragment.mService = lynxService
                }
            }
            fragment.prefetchProcessor = prefetchProcessorProvider.get()
        }

        /**
         * Lynx bridge components receive only the shared JsBridgeService, behind the same
         * two-level guard.
         */
        override fun injectComponents(components: LynxBridgeComponent) {
            val bridgeService = jsBridgeServiceProvider.get()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(components, bridgeService), null,
                    LynxBridgeComponent_MembersInjector.changeQuickRedirect, true, 14428
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(bridgeService), components,
                        LynxBridgeComponent.changeQuickRedirect, false, 14417
                    ).isSupported
                ) {
                    components.mBridgeService = bridgeService
                }
            }
        }
    }

    /**
     * The constructor is private; obtain a Builder through builder(). The four module fields start
     * null, and build() passes them to the factories through initialize with no null check here.
     * Each build() creates a new component with its own providers, so instances are shared within
     * one component, never across builds.
     */
    class Builder private constructor() {
        fun build(): BrowserComponent = BrowserComponentImpl(this)

        companion object {
            @JvmStatic
            fun builder(): Builder = Builder()
        }

        @JvmField
        var kitModule: KitModule? = null

        @JvmField
        var lifecycleModule: BrowserLifecycleModule? = null

        @JvmField
        var lynxModule: LynxModule? = null

        @JvmField
        var networkModule: BrowserModule? = null
    }
}
