/*
 * Looks up the entry in the LIVE_DRAW_URLS setting that matches a scheme and host path. matchUrl
 * joins the two with an underscore and checks each entry's key, first for an exact match and then
 * for a wildcard match.
 */
package com.bytedance.android.livesdk.live.model

import android.text.TextUtils

import com.bytedance.android.live.core.utils.ListUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.annotations.SerializedName

data class LiveInnerUrl(
    @SerializedName("key") val key: String?,
    @SerializedName("req_from") val reqFrom: String?,
    @SerializedName("inner_url") val innerUrl: String?
) {
    companion object {
        fun matchUrl(scheme: String?, hostPath: String?): LiveInnerUrl? {
            val liveInnerUrls = LiveConfigSettingKeys.LIVE_DRAW_URLS.value
            if (ListUtils.isEmpty(liveInnerUrls) || TextUtils.isEmpty(scheme)) {
                return null
            }
            if (TextUtils.isEmpty(hostPath)) {
                return null
            }
            // For example, scheme "sslocal" and hostPath "webcast" give the lookup key
            // "sslocal_webcast".
            val url = "${scheme}_${hostPath}"
            var matchUrl: LiveInnerUrl? = null
            liveInnerUrls?.forEach {
                if (TextUtils.isEmpty(it?.key)) {
                    return@forEach
                }
                // An exact match returns at once and beats any wildcard entry seen earlier.
                if (TextUtils.equals(it?.key, url)) {
                    return it
                }
                // A leading "*" matches by suffix, a trailing "*" matches by prefix; the last match wins
                if (it?.key != null && it.key.startsWith( "*") && url.endsWith(it.key.replace( "*", ""))) {
                    matchUrl = it
                } else if (it?.key != null && it.key.endsWith( "*") && url.startsWith(it.key.replace("*", ""))) {
                    matchUrl = it
                }
            }
            return matchUrl
        }
    }
}
