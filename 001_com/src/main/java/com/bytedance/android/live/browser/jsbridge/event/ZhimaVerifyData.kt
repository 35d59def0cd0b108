/*
 * Gson maps the JSON keys transactionId, url and zhimaToken onto these fields; any absent key
 * leaves its field null.
 */
package com.bytedance.android.live.browser.jsbridge.event

import com.google.gson.annotations.SerializedName

class ZhimaVerifyData {
    @SerializedName("transactionId")
    var transactionId: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("zhimaToken")
    var zhimaToken: String? = null
}
