package com.bytedance.android.livehostapi.platform.provider;

/** The host's schema handler, as the host service hands it out. */
public interface IHostSchemaProvider {
}
