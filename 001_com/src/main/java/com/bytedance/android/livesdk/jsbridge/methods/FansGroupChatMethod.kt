/*
 * Runs one of three fan-group chat actions on the host, chosen by the method string given at
 * construction. invoke reads the page's ids, converts the owner and user ids to Long and hands
 * them to the IHostAction service from ServiceManager. Every branch passes the same
 * hostActionListener, which returns the host's JSON to the page through finishWithResult. A method
 * string that matches no branch makes no host call.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.jsbridge.core.AbstractJsMethod
import com.bytedance.ies.jsbridge.core.BridgeContext
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

/**
 * 粉丝群相关能力
 */
class FansGroupChatMethod(@JvmField val method: String) : AbstractJsMethod<FansGroupChatMethod.Params, JSONObject>() {

    /**
     * Shared by all three actions. Success and failure both forward the host's JSON unchanged, so
     * the page can tell the outcomes apart only by that JSON's content.
     */
    private val hostActionListener = object : IHostAction.ResultCallback {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onFailure(jsonObject: JSONObject) {
            if (PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 32032).isSupported) {
                return
            }
            finishWithResult(jsonObject)
        }

        override fun onSuccess(jsonObject: JSONObject) {
            if (PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 32033).isSupported) {
                return
            }
            finishWithResult(jsonObject)
        }
    }

    override fun invoke(params: Params, context: BridgeContext) {
        // PatchProxy checks for a hot patch installed in changeQuickRedirect. When it reports
        // isSupported the patch has already handled the call, so the original body is skipped.
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 32034).isSupported) {
            return
        }
        // A null id stays null, and "123" becomes 123L. A non-numeric string makes toLong throw
        // NumberFormatException before any host call.
        val ownerId = params.groupOwnerId?.toLong()
        val userId = params.userId?.toLong()
        val conversationId = params.conversationId
        val shortId = params.conversationShortId
        // createFansGroup wraps ownerId in a list, so a missing group_owner_id gives a list
        // holding one null.
        when (method) {
            "enterFansGroupChat" -> ServiceManager.getService(IHostAction::class.java).startChat(context.context, conversationId, hostActionListener)
            "createFansGroup" -> ServiceManager.getService(IHostAction::class.java).createGroupConversationForFans(arrayListOf(ownerId), hostActionListener)
            "joinFansGroup" -> ServiceManager.getService(IHostAction::class.java).addGroupMemberListForFans(conversationId, shortId, ownerId, userId, hostActionListener)
        }
    }

    override fun onTerminate() {
    }

    /**
     * Gson fills these fields from the page's snake_case keys. Ids arrive as strings and are
     * converted only inside invoke.
     */
    data class Params(
        @JvmField
        @SerializedName("group_owner_id")
        var groupOwnerId: String?,
        @JvmField
        @SerializedName("user_id")
        var userId: String?,
        @JvmField
        @SerializedName("conversation_id")
        var conversationId: String?,
        @JvmField
        @SerializedName("conversation_short_id")
        var conversationShortId: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
