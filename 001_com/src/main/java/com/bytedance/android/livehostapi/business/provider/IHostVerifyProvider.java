package com.bytedance.android.livehostapi.business.provider;

/** The host's identity checks as the host hands them in; the host service registers them as IHostVerify. */
public interface IHostVerifyProvider {
}
