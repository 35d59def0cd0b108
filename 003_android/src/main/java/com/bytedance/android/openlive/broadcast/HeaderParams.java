/*
 * Collects request header values through a builder and turns them into a header map.
 * BroadcastRequestManager sets the authorization, client key, open id and user agent, then calls
 * output. The device-id and odin-tt setters are not called from the request code. output skips
 * null or empty values, so a header is sent only when it has content.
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
     * Copies the builder's fields, so later builder calls do not change this object.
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
     * Keys are written with the exact casing shown; for example, with only authorization and
     * userAgent set, the map holds just "Authorization" and "user-agent".
     */
    public HashMap<String, String> output() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(authorization)) {
            hashMap.put("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            hashMap.put("user-agent", userAgent);
        }
        if (!TextUtils.isEmpty(openId)) {
            hashMap.put("openid", openId);
        }
        if (!TextUtils.isEmpty(clientKey)) {
            hashMap.put("clientKey", clientKey);
        }
        if (!TextUtils.isEmpty(xDeviceId)) {
            hashMap.put("x-device-id", xDeviceId);
        }
        if (!TextUtils.isEmpty(odinTT)) {
            hashMap.put("odin-tt", odinTT);
        }
        return hashMap;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns the builder for chaining; fields left unset stay null and output drops
     * them.
     */
    public static class Builder {
        String authorization;
        String userAgent;
        String openId;
        String clientKey;
        String xDeviceId;
        String odinTT;

        /**
         * Private, so a builder comes only from HeaderParams.builder().
         */
        private Builder() {
        }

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

        public HeaderParams build() {
            return new HeaderParams(this);
        }
    }
}
