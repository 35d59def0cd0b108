package com.bytedance.android.livehostapi.platform.provider;

/** The host's live module (IHostLiveService), as the host service hands it out. */
public interface IHostLiveProvider {
}
