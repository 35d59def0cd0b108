package com.bytedance.android.livehostapi.business.provider;

/** The host's live ads as the host hands them in; the host service registers them as IHostLiveAd. */
public interface IHostLiveAdProvider {
}
