package com.bytedance.android.livesdk.analytics.params

/** The event nodes under the package name that the report method imports them by. */
typealias EventMapNode = com.bytedance.android.livesdk.analytics.node.EventMapNode

typealias RoomParamProvider = com.bytedance.android.livesdk.analytics.node.RoomParamProvider
