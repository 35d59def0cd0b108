/*
 * Three fixed pairs of a delay and a show time: all zero, both read from settings, or no delay
 * with the settings' show time. Each object reads its settings once, when it is first used.
 */
package com.bytedance.android.livesdk.config

sealed class EcShopViewTimeConfig(@JvmField val delayTime: Long, @JvmField val showTime: Long) {
    object DefaultViewTime : EcShopViewTimeConfig(0L, 0L)

    object DelayAndShowViewTime : EcShopViewTimeConfig(
        (LiveSettingKeys.LIVE_EC_SHOP_VIEW_DELAY_TIME.value as Number).toLong(),
        (LiveSettingKeys.LIVE_EC_SHOP_VIEW_SHOW_TIME.value as Number).toLong()
    )

    object ShowOnlyViewTime : EcShopViewTimeConfig(
        0L,
        (LiveSettingKeys.LIVE_EC_SHOP_VIEW_SHOW_TIME.value as Number).toLong()
    )
}
