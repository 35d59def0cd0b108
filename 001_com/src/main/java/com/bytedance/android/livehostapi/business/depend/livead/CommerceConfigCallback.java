package com.bytedance.android.livehostapi.business.depend.livead;

/** Answers the host's request for a room's commerce (ad) configuration. */
public interface CommerceConfigCallback {
    void onAdLoaded(AdInfo adInfo);

    void onAdLoadFailed(Throwable e);
}
