package com.bytedance.android.live.liveinteract.api.model.state.vendor;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

/**
 * Interact vendor constants.
 */
public abstract interface VendorConfig {
    public static final String TAG = VendorConfig.class.getSimpleName();

    // 32-byte vendor keys; the real values are supplied for each build
    final static byte[] PAYLOAD_B = new byte[32];
    final static byte[] PAYLOAD_C = new byte[32];
    final static byte[] PAYLOAD_D = new byte[32];
    /**
     * Read once, when the interface is initialized; later changes to the setting do not reach this
     * constant.
     */
    public final static int VENDOR = vendorFromConfig();

    // Vendor id from the settings, 5 when the setting is unset
    static int vendorFromConfig() {
        int def = LiveConfigSettingKeys.INTERACT_VENDOR.getValue();
        if (def != 0) {
            return LiveConfigSettingKeys.INTERACT_VENDOR.getValue();
        }
        return 5;
    }
}
