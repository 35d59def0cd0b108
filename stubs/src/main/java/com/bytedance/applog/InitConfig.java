/*
 * Replacement for the analytics SDK's start settings: the app id and channel, and the switches
 * that the host sets (kept as given).
 */
package com.bytedance.applog;

/**
 * Holds the app id and channel from construction; the setters only store their values, and getAid
 * is the only reader of any field.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private String version;
    private int versionCode;
    private boolean localTest;
    private boolean autoStart;
    private boolean abEnable;
    private boolean migrateEnabled;
    private boolean macEnable;
    private boolean androidIdEnabled;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLocalTest(boolean localTest) {
        this.localTest = localTest;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setMigrateEnabled(boolean migrateEnabled) {
        this.migrateEnabled = migrateEnabled;
    }

    public void setMacEnable(boolean macEnable) {
        this.macEnable = macEnable;
    }

    public void setAndroidIdEnabled(boolean androidIdEnabled) {
        this.androidIdEnabled = androidIdEnabled;
    }
}
