/*
 * Event carrying one Int value that holders can reassign after creation.
 */
package com.bytedance.android.livesdk.chatroom.event

class CountEvent(var value: Int)
