/*
 * Wraps another call adapter so that each adapted call records which PbRequest switch type applies
 * to its request. adapt stores the type in the shared requestSwitches map under a key built from
 * the request's URL and method, then delegates unchanged. responseType also delegates.
 */
package com.bytedance.android.live.network

import com.bytedance.android.live.network.annotation.PbRequest
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.CallAdapter
import com.bytedance.retrofit2.client.Request
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class PbRequestCallAdapter<T>(
    private val originAdapter: CallAdapter<T>,
    private val switchType: PbRequest.PbRequestType
) : CallAdapter<T> {

    companion object {
        val requestSwitches: MutableMap<String, PbRequest.PbRequestType> = ConcurrentHashMap()

        /**
         * Parsed once, on first access. If the setting value is not valid JSON, an empty object is
         * used.
         */
        val switchSettings: JSONObject by lazy {
            runCatching {
                JSONObject(NetworkSettingKeys.PB_REQUEST_SWITCHES.value)
            }.getOrElse { JSONObject() }
        }

        @JvmStatic
        fun buildRequestKey(request: Request): String {
            return "${request.url}, ${request.method}"
        }
    }

    override fun responseType(): Type {
        return originAdapter.responseType()
    }

    override fun <R : Any?> adapt(call: Call<@kotlin.UnsafeVariance R>): T {
        // A later call with the same URL and method overwrites the earlier entry.
        requestSwitches[buildRequestKey(call.request())] = switchType
        return originAdapter.adapt(call)
    }
}
