/*
 * Implements AdCardView.AdCardViewListener with an empty body, adding no behavior of its own.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import com.bytedance.android.livehostapi.business.depend.livead.AdCardView

class LiveAdNoopListener : AdCardView.AdCardViewListener {
}
