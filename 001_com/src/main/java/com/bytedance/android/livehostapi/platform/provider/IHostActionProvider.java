package com.bytedance.android.livehostapi.platform.provider;

/** The host's actions as the host hands them in; the host service registers them as IHostAction. */
public interface IHostActionProvider {
}
