package com.bytedance.android.livehostapi.foundation.provider;

/** The host's common helpers (IHostCommon), as the host service hands them out. */
public interface IHostCommonProvider {
}
