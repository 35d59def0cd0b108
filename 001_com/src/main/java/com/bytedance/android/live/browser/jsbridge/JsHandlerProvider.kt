package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.g.a.d_2
import com.bytedance.ies.g.b.d
import com.bytedance.ies.g.b.e
import com.bytedance.ies.jsbridge.core.JsBridge2
import com.bytedance.ies.jsbridge.handler.JsMethodHandler
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod
import com.bytedance.ies.jsbridge.typed.AbstractTypedJsMethod
import com.bytedance.ies.jsbridge.web.WebJsMethod

/**
 * Each hook returns an empty map unless overridden, so subclasses supply only the kinds they need.
 */
abstract class JsHandlerProvider : NewMethodProvider {

    open fun jsHandlers(manager: JsBridgeContext): Map<String, d.b> {
        return emptyMap()
    }

    open fun jsMethods(manager: JsBridgeContext): Map<String, e<*, *>> {
        return emptyMap()
    }

    open fun scorePairs(manager: JsBridgeContext): Map<String, d_2> {
        return emptyMap()
    }

    /** Methods that fill in a result object for a page's message. */
    open fun buildWebMethods(manager: JsBridgeContext): Map<String, WebJsMethod> {
        return emptyMap()
    }

    open fun buildNativeMethods(manager: JsBridgeContext): Map<String, AbstractTypedJsMethod<*, *>> {
        return emptyMap()
    }

    /** Typed methods that answer a page with what they return. */
    open fun provideHandlers(manager: JsBridgeContext): Map<String, com.bytedance.ies.bridge.method.AbstractTypedJsMethod<*, *>> {
        return emptyMap()
    }

    /** Each page's bridge gets a method of its own from each factory. */
    open fun buildMethodFactories(manager: JsBridgeContext): Map<String, AbstractJsMethod.Factory> {
        return emptyMap()
    }

    /** The wallet's hooks (`WalletJsMethodRegistry`): typed methods, handlers and method providers. */
    open fun createTypedMethods(manager: JsBridgeContext): Map<String, com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod<*, *>> {
        return emptyMap()
    }

    open fun createHandlers(manager: JsBridgeContext): Map<String, JsMethodHandler> {
        return emptyMap()
    }

    open fun createMethodProviders(manager: JsBridgeContext): Map<String, com.bytedance.ies.jsbridge.method.AbstractJsMethod.Provider> {
        return emptyMap()
    }

    /** All the methods of the hooks above, by the name a page calls; a later hook's method wins. */
    override fun provideMethods(context: JsBridgeContext): Map<String, AbstractJsMethod<*, *>> {
        val methods = LinkedHashMap<String, AbstractJsMethod<*, *>>()
        for ((name, handler) in jsHandlers(context) + buildWebMethods(context) + createHandlers(context)) {
            methods[name] = JsBridge2.WebMethod(name, handler)
        }
        methods.putAll(jsMethods(context))
        methods.putAll(buildNativeMethods(context))
        methods.putAll(provideHandlers(context))
        methods.putAll(createTypedMethods(context))
        for ((name, factory) in buildMethodFactories(context)) {
            methods[name] = factory.createMethod()
        }
        for ((name, provider) in createMethodProviders(context)) {
            methods[name] = provider.provide()
        }
        return methods
    }

}
