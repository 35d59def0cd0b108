/*
 * Receives a final pay status with data, and named events with data.
 */
package com.ss.caijing.android.ttcjpaydirectpay.result

import org.json.JSONObject

interface PayCallback {

    fun onResult(status: PayStatus, data: JSONObject)

    fun onEvent(eventName: String, data: JSONObject)
}
