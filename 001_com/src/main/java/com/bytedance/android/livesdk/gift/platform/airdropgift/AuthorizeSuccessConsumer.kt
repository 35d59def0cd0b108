/*
 * Handles a successful authorize response. It marks the name as authorized in the controller's
 * data center, runs the callback, then reports success with the gift id, room id and config play
 * kind. The response body is not read, so any ApiResponse2 that reaches it counts as success.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class AuthorizeSuccessConsumer<T> internal constructor(private val controller: AirdropGiftController,
                                                       private val callback: () -> Unit,
                                                       private val giftId: Long) : Consumer<ApiResponse2<Any>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: ApiResponse2<Any>) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 29605).isSupported) {
            return
        }
        // The flag is stored before the callback runs, so anything the callback triggers already
        // finds data_airdrop_gift_name_is_authorized set to true.
        controller.dataCenter.put("data_airdrop_gift_name_is_authorized", true) // 记录授权情况

        callback.invoke()

        AirdropGiftReporter.reportAuthorizeResult(
                isSuccess = true,
                giftId = giftId,
                roomId = controller.roomId,
                playKind = controller.giftConfig?.playKind)
    }
}
