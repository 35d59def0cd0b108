/*
 * Event wrapping one mutable boolean flag that holders can reassign after creation.
 */
package com.bytedance.android.livesdk.chatroom.event

class BooleanEvent(var flag: Boolean)
