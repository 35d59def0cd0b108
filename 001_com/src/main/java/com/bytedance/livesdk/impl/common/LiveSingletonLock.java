package com.bytedance.livesdk.impl.common;

/** The lock that the live SDK's singleton holders create their instance under, one at a time. */
public final class LiveSingletonLock {
    private LiveSingletonLock() {
    }
}
