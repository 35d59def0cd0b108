package com.bytedance.android.livehostapi.business.provider;

/** The host's share panel as the host hands it in; the host service registers it as IHostShare. */
public interface IHostShareProvider {
}
