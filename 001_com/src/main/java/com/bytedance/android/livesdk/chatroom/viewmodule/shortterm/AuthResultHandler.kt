/*
 * Handles an authorization result for the lucky box: when authorized, a LUCKY_BOX_SEND source
 * continues the send through the view, and LUCKY_BOX_RUSH rushes the box currently held in the
 * model's box data.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.bytedance.android.live.user.AuthorizeResult
import com.bytedance.android.live.user.AuthorizeSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class AuthResultHandler(private val viewImpl: LuckyBoxIconModel.ViewImpl) :
    (AuthorizeResult) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(result: AuthorizeResult) {
        if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 24954)
                .isSupported
        ) {
            return
        }
        // Unauthorized results, and authorized ones from any other source, are ignored without
        // feedback.
        if (result.authorized) {
            if (result.source == AuthorizeSource.LUCKY_BOX_SEND) {
                this.viewImpl.onSendLuckyBox()
            } else if (result.source == AuthorizeSource.LUCKY_BOX_RUSH) {
                this.viewImpl.model.iView.onRushLuckyBox(LuckyBoxIconModel.getBoxData(this.viewImpl.model).currentBox())
            }
        }
    }
}
