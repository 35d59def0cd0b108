/*
 * Handles a successful invite request response by marking the audience view model as inviting. The
 * response body is typed Void and is never read, so every emission has the same effect.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InviteResultConsumer(private val viewModel: AudienceInviteViewModel) : Consumer<ApiResponse2<Void>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: ApiResponse2<Void>) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 39392).isSupported) {
            return
        }
        // Sets inviting to true on each emitted response, whatever its content.
        viewModel.setInviting(true)
    }
}
