/*
 * Turns a script URL into JavaScript that runs inside a WebView, split into RxJava pieces:
 * ScriptSubscriber downloads the script text, strips a leading block comment, wraps it in an
 * immediately invoked function and emits the string, EvaluateConsumer evaluates emitted strings on
 * its WebView, and ErrorConsumer receives failures. buildCacheKey joins a URL with a per-view key.
 * Most methods first ask Robust's PatchProxy and, when it reports the call as supported, use its
 * result instead of running their own body.
 */
package com.bytedance.android.live.browser.webview.script

import android.webkit.WebView
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.model.ResourceData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 * Builds cache keys for WebView JavaScript and prepares the scripts for executing.
 */
object WebViewScriptCache {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var scriptPath: String? = null

    private val cache = HashMap<String, String>()

    /**
     * Keys a WebView by its hash code; a null view gives an empty key part, so buildCacheKey then
     * returns the url alone.
     */
    private fun viewKey(view: WebView?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 6567)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        if (view == null) {
            return ""
        }
        return view.hashCode().toString()
    }

    fun buildCacheKey(view: WebView?, url: String): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 6568)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        // The view key is appended with no separator: url "a.js" with a view whose hash code is 42
        // gives "a.js42".
        val key = viewKey(view)
        return "$url$key"
    }

    class ScriptSubscriber(private val view: WebView, private val url: String) : ObservableOnSubscribe<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Builds the script in three stages (whole script, downloaded text, trimmed text), and
         * PatchProxy may supply the result of any stage; a local stage runs only when its proxy is
         * not supported.
         */
        override fun subscribe(emitter: ObservableEmitter<Any>) {
            if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 6561).isSupported) {
                return
            }
            val context = view.context
            val itemUrl = url
            val scriptResult = PatchProxy.proxy(arrayOf<Any?>(context, itemUrl, 2), WebViewScriptCache,
                    WebViewScriptCache.changeQuickRedirect, false, 6564)
            val script: String
            if (scriptResult.isSupported) {
                script = scriptResult.result as String
            } else {
                val data: String
                // An empty url skips the download, so only the empty function wrapper is emitted.
                if (itemUrl.isEmpty()) {
                    data = ""
                } else {
                    val fetchResult = PatchProxy.proxy(arrayOf<Any?>(itemUrl), WebViewScriptCache,
                            WebViewScriptCache.changeQuickRedirect, false, 6563)
                    if (fetchResult.isSupported) {
                        data = fetchResult.result as String
                    } else {
                        // Download the script body synchronously.
                        val client = ServiceManager.getService(INetworkService::class.java)
                        // This request blocks the subscribing thread, and an exception here leaves
                        // subscribe before onNext, so nothing is emitted; the response bytes are
                        // decoded as UTF-8.
                        val output = client.get(itemUrl, null).execute() as ResourceData
                        data = String(output.data, charset = Charsets.UTF_8)
                    }
                }

                // Wrap the script into an immediately invoked function.
                val body = StringBuilder(" javascript:(  function(){ ")
                val trimResult = PatchProxy.proxy(arrayOf<Any?>(data), WebViewScriptCache,
                        WebViewScriptCache.changeQuickRedirect, false, 6569)
                val trimmed: String
                if (trimResult.isSupported) {
                    trimmed = trimResult.result as String
                } else {
                    var result = data
                    // Drop a leading block comment from the script.
                    if (data.startsWith("/*")) {
                        val end = data.indexOf("*/")
                        var stripped = data
                        // Without a closing marker indexOf returns -1, so the script is kept
                        // unchanged, comment included.
                        if (end > 0 && end < data.length) {
                            stripped = data.substring(end + 2).trim()
                        }
                        result = stripped
                        if (stripped.startsWith("\n")) {
                            result = stripped.substring(1)
                        }
                    }
                    trimmed = result
                }
                // The trimmed body sits between the opening and closing wrapper, giving "
                // javascript:(  function(){ foo() }  )() " for the example above.
                body.append(trimmed)
                body.append(" }  )() ")
                script = body.toString()
            }

            // Emits the one wrapped script, which EvaluateConsumer can then run on its view.
            emitter.onNext(script)
        }
    }

    class EvaluateConsumer(private val view: WebView) : Consumer<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(body: Any) {
            if (PatchProxy.proxy(arrayOf<Any?>(body), this, changeQuickRedirect, false, 6562).isSupported) {
                return
            }
            // Values that are not Strings are ignored, and the null callback discards whatever the
            // evaluation returns.
            if (body is String) {
                view.evaluateJavascript(body, null)
            }
        }
    }

    /**
     * Holds no state, so one shared instance serves every pipeline; its accept does nothing with
     * the error it receives.
     */
    class ErrorConsumer private constructor() : Consumer<Throwable> {
        companion object {
            @JvmField
            val instance = WebViewScriptCache.ErrorConsumer()
        }

        override fun accept(throwable: Throwable) {
        }
    }
}
