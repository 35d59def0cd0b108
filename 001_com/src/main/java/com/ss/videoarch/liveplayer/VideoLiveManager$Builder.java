/*
 * Collects configuration for a VideoLiveManager through chainable setters, then hands itself to
 * the VideoLiveManager constructor on build(). Defaults cover resolution, format, player type,
 * backup URL switching, and the retry, stall and SEI timings, which are held in milliseconds. The
 * time setters take seconds and multiply by 1000. The context is fixed at construction, and
 * build() refuses to proceed without a listener and a network client.
 */
package com.ss.videoarch.liveplayer;

import android.content.Context;

final class Builder {
    final Context mContext;
    String mProjectKey;
    String mResolution = "origin";
    String mVideoFormat = "flv";
    int mPlayerType = 1;
    boolean mEnableResolutionAutoDegrade;
    boolean mEnableSwitchMainAndBackupUrl = true;
    boolean mForceHttpDns;
    boolean mForceTTNetHttpDns;
    int mRetryTimeout = 60 * 1000;
    public long mStallRetryTimeInterval = 10000; // 10s
    public long mUploadLogInterval = 60 * 1000; // 60s
    public long mSeiCheckTimeOut = 8000;
    ILiveListener mListener;
    INetworkClient mNetworkClient;
    ILiveSettingBundle mSettingsBundle;

    Builder(Context context) {
        this.mContext = context;
    }

    /**
     * The checks run in field order and throw at the first null, so a builder missing both the
     * listener and the network client reports only the listener. The project key and settings
     * bundle may remain null.
     */
    public final VideoLiveManager build() {
        if (mContext == null) {
            throw new IllegalArgumentException("mContext should not be null");
        }

        if (mListener == null) {
            throw new IllegalArgumentException("mListener should not be null");
        }

        if (mNetworkClient == null) {
            throw new IllegalArgumentException("mNetworkClient should not be null");
        }

        return new VideoLiveManager(this);
    }

    public final Builder setProjectKey(String projectKey) {
        this.mProjectKey = projectKey;
        return this;
    }

    public final Builder setResolution(String resolution) {
        this.mResolution = resolution;
        return this;
    }

    public final Builder setVideoFormat(String videoFormat) {
        this.mVideoFormat = videoFormat;
        return this;
    }

    public final Builder setPlayerType(int playerType) {
        this.mPlayerType = playerType;
        return this;
    }

    public final Builder setListener(ILiveListener listener) {
        this.mListener = listener;
        return this;
    }

    public final Builder setNetworkClient(INetworkClient networkClient) {
        this.mNetworkClient = networkClient;
        return this;
    }

    public final Builder setSettingsBundle(ILiveSettingBundle settingsBundle) {
        this.mSettingsBundle = settingsBundle;
        return this;
    }

    public final Builder setEnableResolutionAutoDegrade(boolean enableAutoDegrade) {
        this.mEnableResolutionAutoDegrade = enableAutoDegrade;
        return this;
    }

    public final Builder setEnableSwitchMainAndBackUpURL(boolean enableSwitchMainAndBackupUrl) {
        this.mEnableSwitchMainAndBackupUrl = enableSwitchMainAndBackupUrl;
        return this;
    }

    public final Builder setForceHttpDns(boolean forceHttpDns) {
        this.mForceHttpDns = forceHttpDns;
        return this;
    }

    public final Builder setForceTTNetHttpDns(boolean forceTTNetHttpDns) {
        this.mForceTTNetHttpDns = forceTTNetHttpDns;
        return this;
    }

    /**
     * Seconds become milliseconds in int arithmetic, so 30 yields 30000. The 60 * 1000 default
     * equals a call with 60.
     */
    public final Builder setRetryTimeout(int timeoutInSecond) {
        this.mRetryTimeout = timeoutInSecond * 1000;
        return this;
    }

    /**
     * The 1000L literal makes the product long before assignment; passing 10 reproduces the 10000
     * ms default.
     */
    public final Builder setStallRetryInterval(int timeIntervalInSecond) {
        mStallRetryTimeInterval = timeIntervalInSecond * 1000L;
        return this;
    }

    /**
     * The argument is already long, so passing 8 gives the 8000 ms default.
     */
    public final Builder setSeiCheckTimeOut(long seiTimOutInSecond) {
        this.mSeiCheckTimeOut = seiTimOutInSecond * 1000;
        return this;
    }
}
