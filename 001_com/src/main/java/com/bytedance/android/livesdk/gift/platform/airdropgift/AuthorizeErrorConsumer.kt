/*
 * Handles a failed authorize request for one gift. It shows the generic server-error toast, then
 * sends two reports: the attempt as unsuccessful, and the error itself. Both carry the gift id,
 * the controller's room id and the play kind of the controller's config, which is null when the
 * controller has no config.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class AuthorizeErrorConsumer<T> internal constructor(private val controller: AirdropGiftController,
                                                     private val giftId: Long) : Consumer<Throwable> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Throwable) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 29606).isSupported) {
            return
        }
        ToastUtils.showToast(R.string.ttlive_server_error)

        AirdropGiftReporter.reportAuthorizeResult(
                isSuccess = false,
                giftId = giftId,
                roomId = controller.roomId,
                playKind = controller.giftConfig?.playKind)
        AirdropGiftReporter.reportAuthorizeError(
                giftId = giftId,
                roomId = controller.roomId,
                playKind = controller.giftConfig?.playKind,
                error = it)
    }
}
