/*
 * Adds a persistent flag to ComboGiftInfo and passes id and timestamp unchanged to its
 * constructor.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo

class GiftTrayItem(
    id: Long,
    timestamp: Long,
    val persistent: Boolean
) : ComboGiftInfo(id, timestamp)
