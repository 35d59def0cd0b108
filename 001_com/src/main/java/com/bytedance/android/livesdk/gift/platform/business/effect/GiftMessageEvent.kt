/*
 * Carries a MapMessage2 as a ToolbarCommand, the type toolbar listeners receive in onToolbarEvent.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.message.model.MapMessage2

class GiftMessageEvent(@JvmField val message: MapMessage2) : ToolbarCommand()
