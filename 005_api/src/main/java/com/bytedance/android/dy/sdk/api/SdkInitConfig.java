/*
 * Holds the SDK start-up settings and is created only through its nested Builder. The builder's
 * constructor takes the application, app id, app name, version name and version code, and chained
 * setters fill the optional values. build() then copies every builder field into the config's
 * public fields. The config keeps the listeners, auth injection, privacy config and extra map as
 * the same references it was given, and no value is checked, so nulls pass through unchanged.
 */
package com.bytedance.android.dy.sdk.api;

import android.app.Application;

import com.bytedance.android.dy.sdk.api.ad.AdEventListener;
import com.bytedance.android.dy.sdk.api.auth.IAuthInjection;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;

import java.util.Map;

public class SdkInitConfig {
    public final Application application;
    public final String appId;
    public final String appName;
    //long video sdk version
    public final String versionName;
    //long video sdk version code
    public final long versionCode;
    public final String channel;

    public final boolean isNightMode;

    public final IAuthInjection authInjection;

    public final DYPrivacyConfig privacyConfig;

    public final InitializeListener initializeListener;

    public final AdEventListener adEventListener;

    public final boolean isDebug;

    public final Map<String, String> initExtra;

    /**
     * 内部属性，业务方不需要关注
     */
    public final boolean forceInitLive;
    /**
     * This is the one non-final field and no builder method sets it, so it is false after build()
     * and changes only if it is assigned on the config later.
     */
    public boolean initBroadcastOnly;

    //是否使用插件模式
    public final boolean isFetchPlugin;

    //直播是否使用独立进程
    public final boolean useLiveProcess;

    /**
     * Each builder value is copied once, so later builder calls do not change a config that is
     * already built, although the map and listener objects are still shared.
     */
    private SdkInitConfig(Builder builder) {
        super();
        this.application = builder.application;
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
        this.versionCode = builder.versionCode;
        this.channel = builder.channel;
        this.forceInitLive = builder.forceInitLive;
        this.isNightMode = builder.isNightMode;
        this.authInjection = builder.authInjection;
        this.privacyConfig = builder.privacyConfig;
        this.initializeListener = builder.initializeListener;
        this.adEventListener = builder.adEventListener;
        this.isDebug = builder.isDebug;
        this.initExtra = builder.initExtra;
        this.isFetchPlugin = builder.isFetchPlugin;
        this.useLiveProcess = builder.useLiveProcess;
    }

    public static class Builder{
        private final Application application;
        private final String appId;
        private final String appName;
        private final String versionName;
        private final long versionCode;
        /**
         * These defaults apply when the matching setter is never called: channel "default", live
         * init not forced, night mode on, and a privacy config built from the privacy builder's
         * own defaults.
         */
        private String channel = "default";
        private boolean forceInitLive = false;
        private boolean isNightMode = true;
        private IAuthInjection authInjection;
        private DYPrivacyConfig privacyConfig = new DYPrivacyConfig.Builder().build();
        private InitializeListener initializeListener;
        private AdEventListener adEventListener;
        private boolean isDebug;
        /**
         * This stays null unless addInitExtra is called, so readers of initExtra must handle null.
         */
        private Map<String,String> initExtra = null;
        /**
         * Unlike the other builder fields these two are public and can also be assigned directly.
         * Plugin fetching defaults to on and the separate live process defaults to off.
         */
        public boolean isFetchPlugin = true;
        public boolean useLiveProcess = false;

        /**
         * These are the five values every config needs. The version arguments become versionName
         * and versionCode, and none of them is checked for null.
         */
        public Builder(Application application, String appId, String appName, String version, long versionCode) {
            this.application = application;
            this.appId = appId;
            this.appName = appName;
            this.versionName = version;
            this.versionCode = versionCode;
        }

        public Builder channel(String channel){
            this.channel = channel;
            return this;
        }

        public Builder forceInitLive(boolean forceInitLive){
            this.forceInitLive = forceInitLive;
            return this;
        }

        public Builder isNightMode(boolean isNightMode){
            this.isNightMode = isNightMode;
            return this;
        }

        public Builder authInjection(IAuthInjection authInjection){
            this.authInjection = authInjection;
            return this;
        }

        public Builder privacyConfig(DYPrivacyConfig privacyConfig){
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder initializeListener(InitializeListener initializeListener){
            this.initializeListener = initializeListener;
            return this;
        }

        public Builder adEventListener(AdEventListener adEventListener){
            this.adEventListener = adEventListener;
            return this;
        }
        public Builder isDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }

        public Builder isFetchPlugin(boolean isFetchPlugin){
            this.isFetchPlugin = isFetchPlugin;
            return this;
        }

        public Builder useLiveProcess(boolean useLiveProcess){
            this.useLiveProcess = useLiveProcess;
            return this;
        }

        /**
         * Stores the given map itself and replaces any earlier one instead of merging entries.
         */
        public Builder addInitExtra(Map<String,String> initExtra){
            this.initExtra = initExtra;
            return this;
        }
        
        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public SdkInitConfig build(){
            return new SdkInitConfig(this);
        }
    }
}
