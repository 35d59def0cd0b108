/*
 * Immutable chat event; text, sender and extra may each be null.
 */
package com.bytedance.android.livesdk.chatroom.event

class ChatMessageEvent(val text: String?, val sender: String?, val time: Long, val extra: String?)
