package com.bytedance.android.livehostapi.foundation.provider;

/** The host app's context and ids as the host hands them in; the host service registers them as IHostContext. */
public interface IHostContextProvider {
}
