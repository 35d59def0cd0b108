package com.bytedance.android.livehostapi.platform.provider;

/** The host's signed-in user, as the host service hands it out. */
public interface IHostUserProvider {
}
