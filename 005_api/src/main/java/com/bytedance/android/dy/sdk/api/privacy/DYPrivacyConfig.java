/*
 * Records which device identifiers and network details the host allows the SDK to use, plus a MAC
 * address and IMEI the host may supply itself. The nested Builder starts from fixed defaults,
 * chained setters change one value each, and build() copies them into the public final fields of a
 * new config.
 */
package com.bytedance.android.dy.sdk.api.privacy;

public class DYPrivacyConfig {
    public final boolean isCanUseMac;
    public final boolean isCanUseImei;
    public final boolean isCanUseOaId;
    public final boolean isCanUseAndroidId;
    public final boolean isCanUseOperatorInfo;
    public final boolean isCanUseIccId;
    public final boolean isCanUseWifiState;
    public final String macAddress;
    public final String deviceImei;

    /**
     * Every builder value is copied, so later builder changes do not alter a config that is
     * already built.
     */
    private DYPrivacyConfig(Builder builder) {
        super();
        this.isCanUseMac = builder.isCanUseMac;
        this.isCanUseImei = builder.isCanUseImei;
        this.isCanUseOaId = builder.isCanUseOaId;
        this.isCanUseAndroidId = builder.isCanUseAndroidId;
        this.isCanUseOperatorInfo = builder.isCanUseOperatorInfo;
        this.isCanUseIccId = builder.isCanUseIccId;
        this.isCanUseWifiState = builder.isCanUseWifiState;
        this.macAddress = builder.macAddress;
        this.deviceImei = builder.deviceImei;
    }

    public static class Builder{
        /**
         * Every permission flag defaults to true except the Android ID flag, which defaults to
         * false.
         */
        private boolean isCanUseMac = true;  //是否使用Mac地址作为设备id
        private boolean isCanUseImei = true; //是否使用Imei作为设备id
        private boolean isCanUseOaId = true; //是否使用OAID
        private boolean isCanUseAndroidId = false; //是否使用AndroidId作为设备Id
        private boolean isCanUseOperatorInfo = true; //是否使用Operator信息
        private boolean isCanUseIccId = true; //是否使用ICCID
        private boolean isCanUseWifiState = true;//是否使用wifiState
        /**
         * The supplied identifiers default to empty strings, not null, and their setters accept
         * any value, including null.
         */
        private String macAddress = ""; //宿主设置的macaddress
        private String deviceImei = "";  //宿主设置的deviceImei

        public Builder isCanUseWifiState(boolean isCanUseWifiState) {
            this.isCanUseWifiState = isCanUseWifiState;
            return this;
        }

        public Builder setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Builder isCanUseMac(boolean isCanUseMac) {
            this.isCanUseMac = isCanUseMac;
            return this;
        }

        public Builder isCanUseImei(boolean isCanUseImei) {
            this.isCanUseImei = isCanUseImei;
            return this;
        }

        public Builder setDeviceImei(String deviceImei) {
            this.deviceImei = deviceImei;
            return this;
        }

        public Builder isCanUseOperatorInfo(boolean isCanUseOperatorInfo) {
            this.isCanUseOperatorInfo = isCanUseOperatorInfo;
            return this;
        }

        public Builder isCanUseIccId(boolean isCanUseIccId) {
            this.isCanUseIccId = isCanUseIccId;
            return this;
        }

        /**
         * Can be called more than once, and each call returns a new config. SdkInitConfig's
         * builder calls it once to make its default privacy setting.
         */
        public DYPrivacyConfig build(){
            return new DYPrivacyConfig(this);
        }

    }
}
