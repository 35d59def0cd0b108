package com.bytedance.android.live.core.state

/** A request refused by the server, with the prompt it gives the user (shown as a toast). */
open class StateException(val statusCode: Int, val prompt: String?) : Exception(prompt)
