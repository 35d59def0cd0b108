package com.bytedance.android.livesdk.config

sealed class EcShopCartTimeConfig(@JvmField val startTime: Long, @JvmField val cycleTime: Long) {
    object DefaultCartTime : EcShopCartTimeConfig(0L, 11L)

    /**
     * The loop cycle time is read from settings once, on first access.
     */
    object LoopCartTime : EcShopCartTimeConfig(
        5L,
        (LiveSettingKeys.LIVE_EC_SHOP_CART_LOOP_TIME.value as Number).toLong()
    )

    object FixedCartTime : EcShopCartTimeConfig(5L, 60L)

    companion object {
        /** The shop cart config's mode that keeps the default cart time. */
        @JvmField
        val defaultMode = 0

        /** The cart time of a shop cart config's mode. */
        @JvmStatic
        fun of(mode: Int): EcShopCartTimeConfig = when (mode) {
            1 -> LoopCartTime
            2 -> FixedCartTime
            else -> DefaultCartTime
        }
    }
}
