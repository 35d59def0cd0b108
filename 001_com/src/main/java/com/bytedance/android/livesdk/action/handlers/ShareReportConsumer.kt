package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * The function to handle result of shared report.
 *
 * If the share report result has a deltaIntimacy more than 0, its display text is inserted as a room message.
 */
class ShareReportConsumer(
    private val shareAction: ShareAction
) : Consumer<ApiResponse2<ShareReportResult>> {

    override fun accept(response: ApiResponse2<ShareReportResult>) {
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 17370).isSupported) {
            return
        }
        val data = response.data
        // Only the data payload is forwarded; no other field of the response is read here.
        shareAction.handleShareReportResult(data)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
