/*
 * Collects up to six request header values through a fluent builder and turns them into a
 * name-to-value map, leaving out any value that is null or empty.
 */
package com.bytedance.android.openlive.broadcast;

import android.text.TextUtils;

import java.util.HashMap;

class HeaderParams {
    String authorization;
    String userAgent;
    String openId;
    String clientKey;
    String xDeviceId;
    String odinTT;

    /**
     * Copies the builder's values at build time, so setting them again on the builder afterwards
     * does not change an object already built.
     */
    private HeaderParams(Builder builder) {
        this.authorization = builder.authorization;
        this.userAgent = builder.userAgent;
        this.openId = builder.openId;
        this.clientKey = builder.clientKey;
        this.xDeviceId = builder.xDeviceId;
        this.odinTT = builder.odinTT;
    }

    /**
     * Builds a new map on each call and adds only non-empty values under fixed header names; for
     * example, with only authorization set to "abc", the result is {"Authorization"="abc"}.
     */
    public HashMap<String, String> output() {
        HashMap<String, String> headerMap = new HashMap<>();
        if (!TextUtils.isEmpty(authorization)) {
            headerMap.put("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headerMap.put("user-agent", userAgent);
        }
        if (!TextUtils.isEmpty(openId)) {
            headerMap.put("openid", openId);
        }
        if (!TextUtils.isEmpty(clientKey)) {
            headerMap.put("clientKey", clientKey);
        }
        if (!TextUtils.isEmpty(xDeviceId)) {
            headerMap.put("x-device-id", xDeviceId);
        }
        if (!TextUtils.isEmpty(odinTT)) {
            headerMap.put("odin-tt", odinTT);
        }
        return headerMap;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String authorization;
        String userAgent;
        String openId;
        String clientKey;
        String xDeviceId;
        String odinTT;

        /**
         * Private, so the static builder() method is the only way to get a builder.
         */
        private Builder() {
        }

        /**
         * Setters return the same builder for chaining, and calling one again replaces the earlier
         * value.
         */
        public Builder setAuthorization(String authorization) {
            this.authorization = authorization;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder setxDeviceId(String xDeviceId) {
            this.xDeviceId = xDeviceId;
            return this;
        }

        public Builder setOdinTT(String odinTT) {
            this.odinTT = odinTT;
            return this;
        }

        /**
         * No field is required or checked, and each call returns a new object holding the
         * builder's current values.
         */
        public HeaderParams build() {
            return new HeaderParams(this);
        }
    }
}
