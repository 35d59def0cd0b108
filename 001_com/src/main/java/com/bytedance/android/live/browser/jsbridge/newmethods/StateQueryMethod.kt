/*
 * Answers a page's state query by turning each requested "key:detail..." string into a state key
 * plus a JSON array of details, asking the matching registered state for its current value, and
 * collecting the answers into one JSON object keyed by state key. Gson and the state service are
 * injected in init, so both are set before invoke runs.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.state.StateObservingService
import com.bytedance.ies.g.b.e as AbstractTypedJsMethod
import com.bytedance.ies.g.b.f as BridgeContext
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import javax.inject.Inject

class StateQueryMethod : AbstractTypedJsMethod<StateQueryMethod.StateQueryParam, JsonObject>() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var stateObservingService: StateObservingService

    init {
        BrowserServiceImpl.instance().component().inject(this)
    }

    class StateQueryParam {
        @SerializedName("keys")
        var keys: List<String>? = null
    }

    /**
     * A null keys list throws NullPointerException at the `!!`, while an empty list returns an
     * empty object; a repeated key keeps only the last answer.
     */
    override fun invoke(param: StateQueryParam, callContext: BridgeContext) =
        JsonObject().also { jObj ->
            param.keys!!.forEach { keyWithDetail ->

                // "key:detail1:detail2" -> state key plus its details
                val splitKeys = keyWithDetail.split(":")

                // For example, "a:b:c" gives key "a" and details ["b","c"], while a plain "a"
                // gives an empty details array.
                val key = if (splitKeys.isEmpty()) "" else splitKeys[0]
                val detailArr: JsonArray = JsonArray().also { jArr ->
                    if (splitKeys.size > 1) {
                        splitKeys.forEachIndexed { index, detail -> if (index != 0) jArr.add(detail) }
                    }
                }

                // An unregistered key yields null here, which JsonObject.add stores as JSON null,
                // so the page still sees the key.
                val jsonElement: JsonElement? = stateObservingService.getStates()[key]?.currentState(detailArr)

                jObj.add(key, jsonElement)
            }
        }
}
