package com.bytedance.android.livehostapi.foundation;

import com.bytedance.android.livehostapi.foundation.provider.IHostCommonProvider;

/** The host's common helpers, registered by the host service. */
public interface IHostCommon extends IHostCommonProvider {
}
