/*
 * Connects a web page's JS bridge to a shared registry of named states, so the page can read
 * current state values and receive pushed updates. `observeState` runs first for each page. It
 * records the URL, drops earlier subscriptions and stores the update callback. It then subscribes
 * to every observable state named in the URL's `initialProps` and registers `RegisterHandler`
 * under `__updateStateObserve`, so the page can add or remove observations later. Every update
 * reaches the page as a JSON string shaped `{"updateProps":{key:value}}`. `getInitialProps` reads
 * the same URL parameter to return a one-time snapshot of current values.
 */
package com.bytedance.android.live.browser.jsbridge.state

import android.net.Uri

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.JsonResultWrapper
import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.ies.jsbridge.core.AbstractTypedJsMethod
import com.bytedance.ies.jsbridge.core.BridgeContext
import com.bytedance.ies.jsbridge.core.JsBridge2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import org.json.JSONArray

class PageStateObserver : JsStateBridge.StateBridgeHost {
    /**
     * Holds at most one live subscription per state key, so re-observing a key replaces its
     * earlier subscription instead of stacking another one.
     */
    private val disposables = ConcurrentHashMap<String, Disposable>()
    /**
     * Set by `observeState` and read by `getInitialProps`; while it is still blank, the initial
     * props are an empty object.
     */
    private var currentUrl: String = ""
    /**
     * state registry, injected in init
     */
    @Inject
    lateinit var stateObservingService: StateObservingService

    /**
     * Read when each emission arrives rather than captured at subscribe time, so handler
     * subscriptions push to the callback from the latest `observeState`. While it is null, their
     * updates are dropped.
     */
    private var stateSubscriber: ((String) -> Unit)? = null

    init {
        BrowserServiceImpl.getInstance().getComponent().inject(this)
    }

    /**
     * Returns an empty object when the URL is blank, fails to parse, lacks `initialProps`, or that
     * value is not a JSON array. Otherwise each array entry is `name[:arg...]`, and the state's
     * current value for those args is stored under its `keyString()`.
     */
    private fun buildInitialProps() = currentUrl.takeIf { it.isNotBlank() }
        ?.let { runCatching { Uri.parse(it) }.getOrNull() }
        ?.getQueryParameter("initialProps")
        ?.let { initialProps -> runCatching { JSONArray(initialProps) }.getOrNull() }
        ?.let { propsKeyList ->
            JsonObject().also { jsonObject ->
                for (index in 0 until propsKeyList.length()) {
                    val key = propsKeyList.getString(index)
                    // For example, `"user:1:2"` gives state name `"user"` with args `["1","2"]`,
                    // and `"net"` gives `"net"` with empty args.
                    val tempList = key.split(":")
                    val stateName = if (tempList.isNotEmpty()) tempList[0] else ""
                    val args = JsonArray()
                    if (tempList.size > 1) {
                        tempList.drop(1).forEach { args.add(it) }
                    }
                    // Names missing from the registry are skipped silently, so they are simply
                    // absent from the result.
                    stateObservingService.getStates()[stateName]?.let { stateMember ->
                        jsonObject.add(stateMember.keyString(), stateMember.currentState(args))
                    }
                }
            }
        } ?: JsonObject()

    /**
     * Disposing and clearing happen under one lock, so each stored subscription is disposed once
     * before the map empties.
     */
    private fun disposeAllSubscriptions() {
        synchronized(this) {
            disposables.values.forEach { it.dispose() }
            disposables.clear()
        }
    }

    override fun getInitialProps(): JsonObject {
        return buildInitialProps()
    }

    /**
     * A new instance is registered on each `observeState`. Within one call it handles `register`,
     * then `registerWithParams`, then `unregister`, so a key that is both registered and
     * unregistered in the same request ends up disposed.
     */
    inner class RegisterHandler : AbstractTypedJsMethod<JsonObject, JsonObject>() {

        // Handles the "register", "registerWithParams" and "unregister" keys of the request
        override fun invoke(param: JsonObject, context: BridgeContext): JsonObject {
            val returnValues = JsonObject()
            // Each string key gets its current value with empty args. Observable states are also
            // subscribed with null params, and the subscription is stored under the key exactly as
            // the page sent it.
            param["register"]?.asJsonArray?.forEach { stateKey ->
                stateKey.asString?.let { realKey ->
                    stateObservingService.getStates()[realKey]?.let { jsState ->
                        returnValues.add(jsState.keyString(), jsState.currentState(JsonArray()))
                        if (jsState is JsStateBridge.StateObservable) {
                            val stateObservable = jsState.observe(null)
                            // On error, `onErrorReturnItem` sends the page one empty object for
                            // the key and then ends that stream.
                            stateObservable
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.onErrorReturnItem(JsonObject())
                                ?.subscribe(object : Consumer<JsonElement> {
                                    override fun accept(it: JsonElement) {
                                        stateSubscriber?.let { inner ->
                                            inner(
                                                JsonResultWrapper.toJsonString(
                                                    JsonObject().apply {
                                                        add(
                                                            "updateProps",
                                                            JsonObject().apply {
                                                                add(realKey, it)
                                                            })
                                                    })
                                            )
                                        }
                                    }
                                })
                                ?.let { disposable ->
                                    addDisposable(disposable, realKey)
                                }
                        }
                    }
                }
            }

            // Each key's JSON object is passed to `observe` as its params, while the returned
            // current value is still read with empty args.
            param["registerWithParams"]?.asJsonObject?.let { params ->
                params.keySet().forEach { key ->
                    stateObservingService.getStates()[key]?.let {
                        returnValues.add(it.keyString(), it.currentState(JsonArray()))
                        if (it is JsStateBridge.StateObservable) {
                            val stateObservable = it.observe(params.getAsJsonObject(key))
                            stateObservable?.observeOn(AndroidSchedulers.mainThread())
                                ?.onErrorReturnItem(JsonObject())
                                ?.subscribe(object : Consumer<JsonElement> {
                                    override fun accept(it: JsonElement) {
                                        stateSubscriber?.let { inner ->
                                            inner(
                                                JsonResultWrapper.toJsonString(
                                                    JsonObject().apply {
                                                        add(
                                                            "updateProps",
                                                            JsonObject().apply {
                                                                add(key, it)
                                                            })
                                                    })
                                            )
                                        }
                                    }
                                })
                                ?.let { disposable ->
                                    addDisposable(disposable, key)
                                }
                        }
                    }
                }
            }

            // This only disposes the subscription; the map entry stays until the same key is
            // registered again or every subscription is dropped.
            param["unregister"]?.asJsonArray?.forEach { stateKey ->
                stateKey.asString?.let {
                    disposables[it]?.dispose()
                }
            }
            // Holds the current value of every key from `register` and `registerWithParams` that
            // exists in the registry. Unknown keys are left out.
            return returnValues
        }
    }

    private fun addDisposable(disposable: Disposable, stateKey: String) {
        // `put` returns the subscription previously stored under the key, and that one is
        // disposed. For example, registering `"x"` twice leaves only the second subscription
        // active.
        disposables.put(stateKey, disposable)?.dispose()
    }

    override fun observeState(
        url: String,
        jsBridge2: JsBridge2,
        stateSubscriber: (String) -> Unit
    ) {
        // The URL is stored before anything else so `getInitialProps` reflects this page. Old
        // subscriptions are dropped before the new callback is installed.
        currentUrl = url
        disposeAllSubscriptions()
        this.stateSubscriber = stateSubscriber
        // Unlike `buildInitialProps`, each entry is looked up whole, with no `:` splitting, so
        // `"user:1"` matches only a state registered under that exact key.
        runCatching { Uri.parse(url) }.getOrNull()
            ?.getQueryParameter("initialProps")
            ?.let { initialProps ->
                runCatching { JSONArray(initialProps) }.getOrNull()
            }?.let { propsKeyList ->
                for (index in 0 until propsKeyList.length()) {
                    val currentState = runCatching { propsKeyList.getString(index) }.getOrNull()
                    if (currentState != null) {
                        stateObservingService.getStates()[currentState]?.let { methodState ->
                            if (methodState is JsStateBridge.StateObservable) {
                                // Initial subscriptions always pass null params and deliver values
                                // through the callback passed to this call.
                                methodState.observe(null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorReturnItem(JsonObject())
                                    .subscribe(object : Consumer<JsonElement> {
                                        override fun accept(it: JsonElement) {
                                            stateSubscriber(
                                                JsonResultWrapper.toJsonString(
                                                    JsonObject().apply {
                                                        add(
                                                            "updateProps",
                                                            JsonObject().apply {
                                                                add(methodState.keyString(), it)
                                                            }
                                                        )
                                                    }
                                                )
                                            )
                                        }
                                    })
                                    .apply {
                                        // Stored under the state's own `keyString()`, so a later
                                        // `register` of that key through the handler replaces it.
                                        addDisposable(this, methodState.keyString())
                                    }
                            }

                        }
                    }
                }
            }
        // The page must call `__updateStateObserve` to change its observed states after this
        // setup.
        jsBridge2.registerMethod("__updateStateObserve", RegisterHandler())
    }

    override fun release() {
        // Subscriptions end, but `stateSubscriber` and `currentUrl` keep their last values.
        disposeAllSubscriptions()
    }
}
