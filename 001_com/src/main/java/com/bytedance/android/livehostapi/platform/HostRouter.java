package com.bytedance.android.livehostapi.platform;

/** The host app's page router as its callback hands it to the live SDK; no member is asked of it yet. */
public interface HostRouter {
}
