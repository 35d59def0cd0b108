/*
 * Runs an HTTP request for web content and returns the response JSON as a string. invoke reads the
 * url, method, headers, query params, body data and a number flag, then builds an Rx chain.
 * RequestMapper performs the blocking GET or POST on an io thread. ResultConsumer runs on the main
 * thread, lets the wallet service react to a status code, and wraps the reply under a raw key.
 * ErrorConsumer turns anything thrown along the way into a failure. The flag and the subscription
 * are fields holding values from the latest invoke, and onTerminate disposes the chain.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import android.net.Uri
import com.bytedance.android.live.GsonHelper
import com.bytedance.android.live.base.model.NetworkParam
import com.bytedance.android.live.browser.JsonResultWrapper
import com.bytedance.android.live.browser.jsbridge.UrlUtils
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.core.utils.ErrorHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Locale

/**
 * Perform network request by java, will add query-params into request url, stringify all values in param-json
 */
class NetworkRequestMethod : AbstractJsMethod<JsonObject, String>() {

    /**
     * Kept so onTerminate can cancel a request still in flight.
     */
    private var subscription: Disposable? = null
    /**
     * Set on each invoke and read later by ResultConsumer on the main thread.
     */
    internal var numToString : Boolean = false

    override fun invoke(params: JsonObject, context: BridgeContext) {
        // url is required; if it is absent the call throws here, before any chain is built.
        val url = params.get("url")?.asString!!
        // Lowercased so "POST" and "post" both take the POST path; RequestMapper sends any other
        // value, such as "put", as a GET.
        val method = params.get("method")?.asString?.lowercase(Locale.getDefault()) ?: "get"
        val headers = params.get("headers")?.asJsonObject ?: JsonObject()
        val requestParams = params.get("params")?.asJsonObject ?: JsonObject()
        val data = params.get("data")?.asJsonObject ?: JsonObject()
        numToString = params.get("num_to_string")?.asBoolean ?: false

        // For user APIs, drop anchor_id when sec_user_id is given
        if (url.contains("aweme/v1/user/") && !requestParams.get("sec_user_id")?.asString.isNullOrEmpty()) {
            // Only the copy of params built from this call is changed.
            requestParams.remove("anchor_id")
        }

        // The request blocks, so it runs on an io thread; results are delivered on the main
        // thread, where the dialog and finish calls happen.
        subscription = Observable.just(method).subscribeOn(Schedulers.io())
            .map(RequestMapper(this@NetworkRequestMethod, url, headers, requestParams, data))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this@NetworkRequestMethod, context), ErrorConsumer(this@NetworkRequestMethod))
    }

    override fun onTerminate() {
        subscription?.dispose()
    }

    internal class RequestMapper(val outer: NetworkRequestMethod, val url: String, val headers: JsonObject, val params: JsonObject, val data: JsonObject) : Function<String, JsonObject> {
        /**
         * Exceptions thrown here, from networking or from parsing, become Rx errors and reach
         * ErrorConsumer.
         */
        override fun apply(method: String): JsonObject {
            if (method == "post") {
                return outer.postJson(url, headers, params, data)
            }
            return outer.requestJson(url, headers, params)
        }
    }

    internal class ResultConsumer(val outer: NetworkRequestMethod, val context: BridgeContext) : Consumer<JsonObject> {
        override fun accept(result: JsonObject) {
            outer.run {
                // Let the wallet service intercept the status code and show its alert, if any
                val statusCode = result.get(KEY_STATUS_CODE)?.asInt
                if (statusCode != null) {
                    val requestError = RequestError()
                    ServiceManager.getService(IWalletService::class.java).minorIntercept(null, statusCode, "live_detail", requestError, null)
                    // A dialog appears only if the interceptor filled in a non-empty alert and the
                    // bridge context resolves to an activity.
                    val validRequestError = requestError.takeIf { !it.alert.isNullOrEmpty() }
                    if (validRequestError != null) {
                        val activity = ActivityUtils.getActivity(context.context)
                        if (activity != null) {
                            ErrorHelper.showDialog(activity, validRequestError.alert, ResourceUtils.getAppString(2131570216))
                        }
                    }
                }

                val wrapper = JsonObject()
                wrapper.add(KEY_RAW, result)
                // With the flag off the caller gets the plain text of the wrapper, for example
                // {"raw":{"status_code":0}}.
                val input = if (outer.numToString) {
                    JsonResultWrapper.stringifyNumbers(wrapper)
                } else {
                    wrapper.toString()
                }
                finishWithResult(input)
            }
        }
    }

    internal class ErrorConsumer(val outer: NetworkRequestMethod) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            outer.finishWithFailure(e)
        }
    }

    private fun requestJson(url: String, headers: JsonObject, params: JsonObject): JsonObject {
        val response = ServiceManager.getService(INetworkService::class.java).get(UrlUtils.prepareUrl(buildUrl(url, params)), toParamList(headers)).execute()
        val parser = GsonHelper.parser()
        // The body must parse to a JSON object; an array or primitive makes asJsonObject throw,
        // which fails the call.
        return parser.parse(String(response.body)).asJsonObject
    }

    private fun postJson(url: String, headers: JsonObject, params: JsonObject, data: JsonObject): JsonObject {
        val contentType = headers.get("Content-Type")?.asString
        val body: ByteArray
        val type: String
        // Exact match only: a header such as "application/json; charset=utf-8" falls through to
        // form encoding.
        if ("application/json" == contentType) {
            type = "application/json; charset=UTF-8"
            body = data.toString().toByteArray(Charsets.UTF_8)
        } else {
            type = "application/x-www-form-urlencoded; charset=UTF-8"
            val bout = ByteArrayOutputStream()
            for ((key, value) in data.entrySet()) {
                // Writes '&' only between pairs, so {"a":"1","b":"x y"} becomes a=1&b=x+y, because
                // URLEncoder encodes a space as '+'.
                if (bout.size() > 0) {
                    bout.write('&'.toInt())
                }
                val encodedKey = URLEncoder.encode(key, "UTF-8")
                // A nested object or array value throws from asString and fails the whole call.
                val encodedValue = URLEncoder.encode(value?.asString ?: "", "UTF-8")
                bout.write(encodedKey.toByteArray(Charsets.UTF_8))
                bout.write('='.toInt())
                bout.write(encodedValue.toByteArray(Charsets.UTF_8))
            }
            body = bout.toByteArray()
        }
        val response = ServiceManager.getService(INetworkService::class.java).post(UrlUtils.prepareUrl(buildUrl(url, params)), toParamList(headers), type, body).execute()
        val parser = GsonHelper.parser()
        return parser.parse(String(response.body)).asJsonObject
    }

    private fun buildUrl(url: String, params: JsonObject): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params.entrySet()) {
            // Primitive values use their plain string. Objects and arrays throw
            // UnsupportedOperationException and fall back to their JSON text, so [1,2] is sent as
            // the text [1,2], encoded by the builder.
            val strValue = try {
                value?.asString
            } catch (e: UnsupportedOperationException) {
                value?.toString()
            }
            builder.appendQueryParameter(key, strValue ?: "")
        }

        return builder.toString()
    }

    private fun toParamList(headers: JsonObject): List<NetworkParam> {
        val list: MutableList<NetworkParam> = ArrayList()
        for ((key, value) in headers.entrySet()) {
            // Header values follow the same asString rule as form data, so a nested value throws.
            list.add(NetworkParam(key, (value?.asString ?: "")))
        }
        return list
    }

    companion object {
        /**
         * Read from the parsed response; when present, the wallet service is given a chance to
         * intercept it.
         */
        const val KEY_STATUS_CODE = "status_code"
        /**
         * The whole response is nested under this key, so the caller reads its fields from raw.
         */
        const val KEY_RAW = "raw"
    }
}
