package com.bytedance.android.livehostapi.platform;

import com.bytedance.android.livehostapi.platform.provider.IHostLiveProvider;

/** The host's live module, registered by the host service. */
public interface IHostLiveService extends IHostLiveProvider {
}
