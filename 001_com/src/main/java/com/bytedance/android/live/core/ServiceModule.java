package com.bytedance.android.live.core;

/** The type of the live SDK's service modules that only group what they provide (no members of their own). */
public interface ServiceModule {
}
