package com.bytedance.android.live.core.setting;

import com.bytedance.android.live.base.model.LoginGuideConfig;

/** Settings of the live SDK's core: the login guide texts, and a region forced for tests. */
public final class CoreSettingKeys {
    private CoreSettingKeys() {
    }

    public static final SettingKey<LoginGuideConfig> LOGIN_GUIDE = new SettingKey<>("live_login_guide", new LoginGuideConfig());
    public static final SettingKey<Integer> TEST_FAKE_REGION = new SettingKey<>("test_fake_region", 0);
}
