/*
 * Exposes one mutable, JVM-static setting key for the shop edit page URL, with a built-in default
 * value.
 */
package com.bytedance.android.livesdk.commerce

import com.bytedance.android.live.core.setting.SettingKey

class ShopEditConfig {
    companion object {
        @JvmField
        var shopEditUrl = SettingKey("live_shop_edit_url", "https://live.example/falcon/live_inapp/page/live_manage_goods/index.html")
    }

}
