/*
 * Answers a bridge call according to its type field. One type returns the lottery result passed in
 * at construction, wrapped under a data key. Another posts an AnchorSubmitSuccessEvent on the
 * event bus and reports success.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.live.browser.jsbridge.event.AnchorSubmitSuccessEvent
import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class LotteryResultMethod(private val lotteryResult: JsonObject) : AbstractJsMethod<LotteryResultMethod.Params, Any>() {
    override fun invoke(params: Params, context: BridgeContext) {
        when (params.type)  {
            "get_lottery_result" -> {
                finishWithResult(JsonObject().apply { add("data", lotteryResult)})
                return
            }
            "anchor_submit_success" -> {
                EventBus.getInstance().post(AnchorSubmitSuccessEvent())
                finishWithSuccess()
                return
            }
            else -> {}
        }
        // Reached for a null type or any other string, because both handled cases return early.
        finishWithFailure()
    }

    override fun onTerminate() {}

    data class Params(
            @SerializedName("type")
            var type: String? = null
    )
}
