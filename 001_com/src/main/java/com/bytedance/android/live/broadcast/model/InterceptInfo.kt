package com.bytedance.android.live.broadcast.model

/**
 * Why the start-live screen stops the anchor: the page that tells it (schema) and the kind of stop
 * (interceptType, here the third-party stream's audit status).
 */
class InterceptInfo(val schema: String, val interceptType: Int)
