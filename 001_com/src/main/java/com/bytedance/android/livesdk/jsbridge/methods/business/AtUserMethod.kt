package com.bytedance.android.livesdk.jsbridge.methods.business

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.event.CommentInputEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "atUser": opens the room's comment input as a reply to the page's user ("user_id", "nickname"),
 * starting from "@nickname" as a comment on a user's message does; code 0 without a nickname.
 */
class AtUserMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val nickname = params.optString("nickname")
        if (nickname.isEmpty()) {
            return JSONObject().put("code", 0)
        }
        val userId = params.optString("user_id").toLongOrNull() ?: 0L
        val self = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId() == userId
        val event = CommentInputEvent(1, "@$nickname")
        event.setExtra(CommentInputEvent.Extra("", self, userId, 2))
        EventBus.getInstance().post(event)
        return JSONObject().put("code", 1)
    }
}
