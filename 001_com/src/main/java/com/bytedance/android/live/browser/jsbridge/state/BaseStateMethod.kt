/*
 * Base for named page states: each subclass gives its key and computes a value from an optional
 * JSON argument, and currentState turns that value into a JSON tree with Gson injected in init.
 */
package com.bytedance.android.live.browser.jsbridge.state

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.google.gson.Gson
import com.google.gson.JsonElement
import javax.inject.Inject

sealed class BaseStateMethod<T : Any?> : JsStateBridge.StateMember {
    @Inject
    lateinit var gson: Gson

    init {
        BrowserServiceImpl.instance().component().inject(this)
    }

    abstract val key: JsStateBridge.StateKey

    final override fun keyString() = key.keyString

    final override fun currentState(jsonElement: JsonElement): JsonElement =
        gson.toJsonTree(currentValue(jsonElement))

    abstract fun currentValue(jsonElement: JsonElement?): T

    /**
     * Wraps a value that may be null, so it can be emitted through RxJava streams, which reject
     * null items.
     */
    data class NullableData<T : Any?>(@JvmField val data: T)
}
