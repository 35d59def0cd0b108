/*
 * Sends asynchronous GET requests through one shared OkHttp client and adds any given headers. The
 * response or failure arrives on the caller's Callback, not on the calling thread.
 */
package com.bytedance.android.dy.saas.auth.account.network

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

object AuthNetworkClient {
    val client: OkHttpClient = OkHttpClient()

    fun doGet(
        url: String,
        headers: Map<String, String>? = null,
        callback: Callback
    ) {
        val builder = Request.Builder().url(url)
        headers?.forEach { (k, v) -> builder.addHeader(k, v) }
        val built = builder.build()
        client.newCall(built).enqueue(callback)
    }
}
