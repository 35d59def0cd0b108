/*
 * Handles a successful ApiResponse2<Void> by posting InteractState(2) under
 * cmd_inroompk_state_change, which LinkInRoomPresenter.onChanged turns into pkPanel stage 0. The
 * response body itself is never read.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ExitBattleConsumer<T>(private val presenter: LinkInRoomPresenter) : Consumer<ApiResponse2<Void>> {

    override fun accept(voidApiResponse: ApiResponse2<Void>?) {
        // Skips the whole body when PatchProxy reports the call as handled.
        if (PatchProxy.proxy(arrayOf<Any?>(voidApiResponse), this, changeQuickRedirect, false, 11212).isSupported) {
            return
        }
        presenter.dataCenter?.put("cmd_inroompk_state_change", InteractState(2))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
