package com.bytedance.android.livesdk.gift.platform.business.config

import com.bytedance.android.livesdk.gift.settings.GiftSettings

/** Builds the config store of a gift context: the gift settings (values by key, services by type). */
class GiftBusinessBuilder {

    fun build(): GiftSettings = GiftSettings.getInstance()
}
