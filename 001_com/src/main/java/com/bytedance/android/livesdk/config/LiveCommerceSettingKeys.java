package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;

/** The live commerce settings. */
public interface LiveCommerceSettingKeys {
    /** How the shopping cart's timer runs and whether its open click opens the goods list (mode, see EcShopCartTimeConfig). */
    SettingKey<ShopCartConfig> SHOP_CART_CONFIG = new SettingKey<>("live_ec_shop_cart_config", new ShopCartConfig());

    final class ShopCartConfig {
        /** EcShopCartTimeConfig.defaultMode (0), 1 a loop, 2 a fixed cycle. */
        public int mode;
    }
}
