package com.bytedance.android.livehostapi.business.provider;

/** The host's mini apps, as the host service hands them out. */
public interface IHostMiniAppProvider {
}
