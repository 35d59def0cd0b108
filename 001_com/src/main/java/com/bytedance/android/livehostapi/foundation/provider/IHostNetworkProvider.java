package com.bytedance.android.livehostapi.foundation.provider;

/** The host's network (IHostNetwork), as the host service hands it out. */
public interface IHostNetworkProvider {
}
