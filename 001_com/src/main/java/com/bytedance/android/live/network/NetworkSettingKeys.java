package com.bytedance.android.live.network;

import com.bytedance.android.live.core.setting.SettingKey;

/** Settings of the live SDK's network layer. */
public final class NetworkSettingKeys {
    private NetworkSettingKeys() {
    }

    /** JSON object of the protobuf-request switches, by request kind. */
    public static final SettingKey<String> PB_REQUEST_SWITCHES = new SettingKey<>("live_pb_request_switches", "{}");
}
