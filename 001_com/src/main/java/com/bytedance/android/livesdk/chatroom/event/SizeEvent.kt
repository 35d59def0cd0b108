/*
 * Immutable width and height pair; the empty companion object lets companion extension functions
 * be declared on it.
 */
package com.bytedance.android.livesdk.chatroom.event

class SizeEvent(val width: Int, val height: Int) {
    companion object
}
