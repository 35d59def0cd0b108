/*
 * Wraps a lambda as a click listener, forwarding every clicked view to it.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.view.View

class BlockWordClickListener constructor(
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
