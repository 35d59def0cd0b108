/*
 * Request payload that holds a single call id as a Long.
 */
package com.bytedance.android.xr.xrsdk_api.model

data class KeepAliveRequest(val call_id: Long) {
}
