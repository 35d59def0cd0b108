/*
 * Success handler for an ApiResponse whose data type is Void; visible only inside this file.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

private object VCDAuthorizationNotifyWidgetDismissReportSuccess : Consumer<ApiResponse<Void, Any>> {
    override fun accept(response: ApiResponse<Void, Any>?) {
        // The response is ignored.
    }
}
