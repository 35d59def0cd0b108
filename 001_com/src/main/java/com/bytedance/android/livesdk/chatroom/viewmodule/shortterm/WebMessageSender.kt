/*
 * Forwards a JSON message string to the model's web dialog as its H5_commonMessage parameter.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import org.json.JSONObject

final class WebMessageSender(private val viewImpl: VoteIconModel.ViewImpl) : (String) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(messageJson: String) {
        if (PatchProxy.proxy(arrayOf<Any>(messageJson), this, changeQuickRedirect, false, 25030)
                .isSupported
        ) {
            return
        }
        // Does nothing when webDialog is null; a string that is not a valid JSON object makes
        // JSONObject throw JSONException before the dialog is reached.
        this.viewImpl.model.webDialog?.setParameter("H5_commonMessage", JSONObject(messageJson))
    }
}
