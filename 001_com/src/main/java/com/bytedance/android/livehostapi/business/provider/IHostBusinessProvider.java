package com.bytedance.android.livehostapi.business.provider;

/** The host's business pages as the host hands them in; the host service registers them as IHostBusiness. */
public interface IHostBusinessProvider {
}
