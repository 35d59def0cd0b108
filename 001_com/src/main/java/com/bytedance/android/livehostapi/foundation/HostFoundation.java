package com.bytedance.android.livehostapi.foundation;

/** The host app's foundation services as its callback hands them to the live SDK; no member is asked of it yet. */
public interface HostFoundation {
}
