/*
 * Streams follow-status changes for one user to the page. There is no stored value, so reads
 * return null and clearState has nothing to release. observe reads "user_id" from the params and
 * maps each follow event from the user service into a JSON object wrapped by packData.
 */
package com.bytedance.android.live.browser.jsbridge.state.observable

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.PublishedStateMethod
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable

class FollowState : PublishedStateMethod(), JsStateBridge.StateObservable {
    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.ObservableStateKey.FOLLOW_STATE

    override fun currentValue(data: JsonElement?): Any? = null

    override fun clearState() {
    }

    override fun observe(params: JsonObject?): Observable<JsonElement> {
        if (params == null) {
            return Observable.empty()
        }
        // A missing or non-numeric "user_id" falls back to 0 instead of failing, and the stream is
        // still opened for user 0.
        val userId = runCatching { params.get("user_id").asLong }.getOrElse { 0L }
        return ServiceManager.getService(UserHostService::class.java).user()
            .observeFollowEvents(userId)
            .map {
                JsonObject().apply {
                    // The id goes back as text, so 12345 is sent as "12345".
                    addProperty("user_id", userId.toString())
                    addProperty("follow_status", it.followStatus)
                }.packData()
            }
    }
}
