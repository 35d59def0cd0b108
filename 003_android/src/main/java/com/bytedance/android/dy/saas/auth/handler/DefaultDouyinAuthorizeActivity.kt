/*
 * Receives the SDK's return intent. On creation it passes the launching intent to the SDK with a
 * handler; the default handler reports the result and finishes this activity.
 */
package com.bytedance.android.dy.saas.auth.handler

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

open class DefaultDouyinAuthorizeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val douYinOpenApi: DouYinOpenApi = DouYinOpenApiFactory.create(this)
        val handler = getApiEventHandler(this)
        douYinOpenApi.handleIntent(intent, handler)
    }

    /**
     * Subclasses can override this to supply their own handler.
     */
    open fun getApiEventHandler(activity: Activity): IApiEventHandler {
        return DefaultAuthApiEventHandler(activity)
    }
}
