/*
 * Event with no state; it has no equals override, so instances compare only by identity.
 */
package com.bytedance.android.livesdk.chatroom.event

class EventMarker
